/*
 * Carries the commentary's own int IId together with the book code and chapter index, which
 * together place the chapter the commentary belongs to. The titles are what a result row can show.
 * The ints read 0 when never set, which cannot be told apart from a real value of 0.
 */
package net.drarevio.mobile.vmodels;

/**
 * A chapter commentary found by a search.
 */
public class SearchResultItemChapterDiscuss extends SearchResultItem
{
    private int IId;
    private String Title;
    private String BookCode;
    private String BookTitle;
    private int ChapterIndex;
    private String ChapterTitle;

    public int getIId()
    {
        return IId;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getBookCode()
    {
        return BookCode;
    }

    public String getBookTitle()
    {
        return BookTitle;
    }

    public int getChapterIndex()
    {
        return ChapterIndex;
    }

    public String getChapterTitle()
    {
        return ChapterTitle;
    }
}
