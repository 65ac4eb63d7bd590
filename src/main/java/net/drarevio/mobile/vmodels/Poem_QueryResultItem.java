/*
 * Getter-only holder set reflectively; IId is a primitive int, so it reads 0 when never set, while
 * the strings read null.
 */
package net.drarevio.mobile.vmodels;

/**
 * One poem in a list.
 */
public class Poem_QueryResultItem
{
    private int IId;
    private String Title;
    private String AuthorName;

    public int getIId()
    {
        return IId;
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
