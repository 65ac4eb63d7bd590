/*
 * Row data for the book image list, which joins TitlePageImageUrl onto a fixed host and skips the
 * image when that path is empty. Its fields have no setters, so they are only set reflectively.
 */
package net.drarevio.mobile.vmodels;

/**
 * One book in a list, found by its Code.
 */
public class Book_QuerySummaryItem
{
    private String Code;
    private String Title;
    private String Description;
    private String TitlePageImageUrl;

    public String getCode()
    {
        return Code;
    }

    public String getTitle()
    {
        return Title;
    }

    public String getDescription()
    {
        return Description;
    }

    public String getTitlePageImageUrl()
    {
        return TitlePageImageUrl;
    }
}
