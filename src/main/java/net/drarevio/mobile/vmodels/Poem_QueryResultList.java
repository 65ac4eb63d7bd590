/*
 * Pairs a list of poem result items with a total count.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class Poem_QueryResultList
{

    /**
     * TotalCount is stored apart from ResultList, and nothing here keeps it equal to
     * ResultList.size().
     */
    private int TotalCount;
    private List<Poem_QueryResultItem> ResultList;

    public List<Poem_QueryResultItem> getResultList()
    {
        return ResultList;
    }

    public void setResultList(List<Poem_QueryResultItem> resultList)
    {
        ResultList = resultList;
    }

    public int getTotalCount()
    {
        return TotalCount;
    }

    public void setTotalCount(int totalCount)
    {
        TotalCount = totalCount;
    }

}
