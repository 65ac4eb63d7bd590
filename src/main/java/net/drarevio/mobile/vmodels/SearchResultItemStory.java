/*
 * Holds one story search hit with nine String fields: id, title, header image URL, content, and
 * dynasty and author references including an author image URL. It adds only getters and setters to
 * the index, type and score inherited from SearchResultItem.
 */
package net.drarevio.mobile.vmodels;

/**
 * Story items are appended last when SearchResultItemCollection merges its lists, so a story
 * sharing a ResultIndex with any other kind sorts after it.
 */
public class SearchResultItemStory extends SearchResultItem
{

    private String IId;
    private String Title;
    /**
     * HeaderImageUrl and AuthorImageUrl are separate fields; setting one leaves the other null if
     * it was never set.
     */
    private String HeaderImageUrl;
    private String Content;
    private String DynastyId;
    private String DynastyName;
    private String AuthorId;
    private String AuthorName;
    private String AuthorImageUrl;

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

    public String getHeaderImageUrl()
    {
        return HeaderImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl)
    {
        HeaderImageUrl = headerImageUrl;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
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

}
