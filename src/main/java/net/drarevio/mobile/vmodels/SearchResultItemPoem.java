/*
 * Holds one poem search hit: ids, title, dynasty and author fields, an author image URL and
 * content, all as Strings. These sit on top of the shared index, type and score from
 * SearchResultItem.
 */
package net.drarevio.mobile.vmodels;

public class SearchResultItemPoem extends SearchResultItem
{

    /**
     * IId is a String here, unlike the int IId of Poem_GetDetailInfo, so converting between the
     * two needs parsing.
     */
    private String IId;
    private String Title;
    private String DynastyId;
    private String DynastyName;
    private String AuthorId;
    private String AuthorName;
    private String AuthorImageUrl;
    /**
     * Content and every other field start null and are only set through the setters, with no check
     * or trimming.
     */
    private String Content;

    public String getIId()
    {
        return IId;
    }

    public void setIId(String iId)
    {
        IId = iId;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getDynastyId()
    {
        return DynastyId;
    }

    public void setDynastyId(String dynastyId)
    {
        DynastyId = dynastyId;
    }

    public String getDynastyName()
    {
        return DynastyName;
    }

    public void setDynastyName(String dynastyName)
    {
        DynastyName = dynastyName;
    }

    public String getAuthorId()
    {
        return AuthorId;
    }

    public void setAuthorId(String authorId)
    {
        AuthorId = authorId;
    }

    public String getAuthorName()
    {
        return AuthorName;
    }

    public void setAuthorName(String authorName)
    {
        AuthorName = authorName;
    }

    public String getAuthorImageUrl()
    {
        return AuthorImageUrl;
    }

    public void setAuthorImageUrl(String authorImageUrl)
    {
        AuthorImageUrl = authorImageUrl;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

}
