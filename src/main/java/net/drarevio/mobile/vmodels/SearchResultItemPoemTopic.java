package net.drarevio.mobile.vmodels;

/**
 * A poem topic found by a search.
 */
public class SearchResultItemPoemTopic extends SearchResultItem
{
    private String SId;
    private String Name;

    public String getSId()
    {
        return SId;
    }

    public String getName()
    {
        return Name;
    }
}
