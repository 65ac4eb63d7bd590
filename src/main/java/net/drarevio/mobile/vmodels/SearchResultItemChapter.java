package net.drarevio.mobile.vmodels;

/**
 * A book chapter found by a search; Index is the chapter's index in its book.
 */
public class SearchResultItemChapter extends SearchResultItem
{
    private String BookCode;
    private String BookTitle;
    private int Index;
    private String Title;
    private String AuthorName;

    public String getBookCode()
    {
        return BookCode;
    }

    public String getBookTitle()
    {
        return BookTitle;
    }

    public int getIndex()
    {
        return Index;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getAuthorName()
    {
        return AuthorName;
    }
}
