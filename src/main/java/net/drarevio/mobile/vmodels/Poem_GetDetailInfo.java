/*
 * Holds the detail of one poem with plain getters and setters. It carries identity, author and
 * dynasty references, content as both a URL and text, a read count and a list of discussion items.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class Poem_GetDetailInfo
{

    /**
     * IId is an int while AuthorId and DynastyId are Strings, so the ids in this record are not
     * interchangeable types.
     */
    private int IId;
    private String Title;
    private String AuthorId;
    private String AuthorName;
    private String DynastyId;
    private String DynastyName;
    private String ContentUrl;
    private String ContentText;
    /**
     * ReadCount defaults to 0 when never set, so 0 cannot tell an unset count from a real zero.
     */
    private int ReadCount;
    /**
     * DiscussList is null until setDiscussList runs. The getter hands back the same list, so a
     * caller that edits it changes this object's contents.
     */
    private List<PoemDiscuss_QueryResultItem> DiscussList;

    public int getIId()
    {
        return IId;
    }

    public void setIId(int iId)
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

    public String getContentUrl()
    {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl)
    {
        ContentUrl = contentUrl;
    }

    public String getContentText()
    {
        return ContentText;
    }

    public void setContentText(String contentText)
    {
        ContentText = contentText;
    }

    public int getReadCount()
    {
        return ReadCount;
    }

    public void setReadCount(int readCount)
    {
        ReadCount = readCount;
    }

    public List<PoemDiscuss_QueryResultItem> getDiscussList() {
        return DiscussList;
    }

    public void setDiscussList(List<PoemDiscuss_QueryResultItem> discussList) {
        DiscussList = discussList;
    }
}
