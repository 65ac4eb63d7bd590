package net.drarevio.mobile.vmodels;

/**
 * An idiom type found by a search.
 */
public class SearchResultItemIdiomsType extends SearchResultItem
{
    private String Name;

    public String getName()
    {
        return Name;
    }
}
