/*
 * Getter-only, so the fields it adds to SearchResultItem can only be set reflectively, and each
 * reads null until then.
 */
package net.drarevio.mobile.vmodels;

/**
 * An author found by a search.
 */
public class SearchResultItemAuthor extends SearchResultItem
{
    private String SId;
    private String Name;
    private String Summary;
    private String ImageUrl;

    public String getSId()
    {
        return SId;
    }

    public String getName()
    {
        return Name;
    }

    public String getSummary()
    {
        return Summary;
    }

    public String getImageUrl()
    {
        return ImageUrl;
    }
}
