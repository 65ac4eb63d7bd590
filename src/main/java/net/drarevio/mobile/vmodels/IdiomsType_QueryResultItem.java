package net.drarevio.mobile.vmodels;

/**
 * One idiom type, as listed under its group.
 */
public class IdiomsType_QueryResultItem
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
