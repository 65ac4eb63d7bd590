package net.drarevio.mobile.vmodels;

/**
 * One story in a list.
 */
public class Story_QueryResultItem
{
    private int IId;
    private String Title;

    public int getIId()
    {
        return IId;
    }

    public String getTitle()
    {
        return Title;
    }
}
