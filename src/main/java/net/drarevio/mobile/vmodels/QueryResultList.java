package net.drarevio.mobile.vmodels;

import java.util.List;

/**
 * One page of a query: TotalCount counts every match on the server, ResultList holds this page.
 */
public class QueryResultList<T>
{
    private int TotalCount;
    private List<T> ResultList;

    public List<T> getResultList()
    {
        return ResultList;
    }

    public void setResultList(List<T> resultList)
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
