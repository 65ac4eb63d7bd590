package net.drarevio.mobile.vmodels;

/**
 * A discussion of an author found by a search.
 */
public class SearchResultItemAuthorDiscuss extends SearchResultItem
{
    private String Title;
    private String AuthorName;

    public String getTitle()
    {
        return Title;
    }

    public String getAuthorName()
    {
        return AuthorName;
    }
}
