package net.drarevio.mobile.vmodels;

/**
 * An idiom found by a search.
 */
public class SearchResultItemIdioms extends SearchResultItem
{
    private String Title;

    public String getTitle()
    {
        return Title;
    }
}
