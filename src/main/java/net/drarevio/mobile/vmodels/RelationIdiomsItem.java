/*
 * Holds one related idiom: an int id, a title and a relation type string, with getters and
 * setters.
 */
package net.drarevio.mobile.vmodels;

public class RelationIdiomsItem
{

    /**
     * IId defaults to 0 and the other fields to null until set.
     */
    private int IId;
    private String Title;
    private String RelationType;

    public int getIId()
    {
        return IId;
    }

    public void setIId(int iId)
    {
        IId = iId;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getRelationType()
    {
        return RelationType;
    }

    public void setRelationType(String relationType)
    {
        RelationType = relationType;
    }

}
