/*
 * Binds QueryResultList to PoemTopic_QueryResultItem without adding members.
 */
package net.drarevio.mobile.vmodels;

public class PoemTopic_QueryResultList extends QueryResultList<PoemTopic_QueryResultItem>
{

    public PoemTopic_QueryResultList()
    {
        super();
    }

}
