/*
 * Getter-only and set reflectively. Its cover path is named TitleImageUrl, unlike
 * TitlePageImageUrl on the book list and detail classes, so code that shows either must call the
 * matching getter.
 */
package net.drarevio.mobile.vmodels;

/**
 * A book found by a search.
 */
public class SearchResultItemBook extends SearchResultItem
{
    private String Code;
    private String Title;
    private String AuthorName;
    private String Description;
    private String TitleImageUrl;

    public String getCode()
    {
        return Code;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getAuthorName()
    {
        return AuthorName;
    }

    public String getDescription()
    {
        return Description;
    }

    public String getTitleImageUrl()
    {
        return TitleImageUrl;
    }
}
