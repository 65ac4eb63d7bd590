/*
 * Wraps a list of reading log entries. The list is null until setList stores the caller's list,
 * which the getter returns as is.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class ReadingLogInfoList
{
    private List<ReadingLogInfo> list;

    public ReadingLogInfoList()
    {
    }

    public List<ReadingLogInfo> getList()
    {
        return list;
    }

    public void setList(List<ReadingLogInfo> logList)
    {
        list = logList;
    }

}
