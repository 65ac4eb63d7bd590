/*
 * Getter-only and set reflectively; its IId is a String, while SearchResultItemChapterDiscuss
 * holds IId as an int.
 */
package net.drarevio.mobile.vmodels;

/**
 * A poem commentary found by a search.
 */
public class SearchResultItemPoemDiscuss extends SearchResultItem
{
    private String IId;
    private String Title;
    private String PoemTitle;

    public String getIId()
    {
        return IId;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getPoemTitle()
    {
        return PoemTitle;
    }
}
