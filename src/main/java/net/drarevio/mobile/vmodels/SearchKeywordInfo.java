/*
 * Holds one keyword with its search count and result count.
 */
package net.drarevio.mobile.vmodels;

public class SearchKeywordInfo
{
    private String Keyword;
    /**
     * Both counts are ints that default to 0, so an unset count reads the same as a real zero.
     * Nothing links SearchCount to ResultCount.
     */
    private int SearchCount;
    private int ResultCount;

    public SearchKeywordInfo()
    {
    }

    public String getKeyword()
    {
        return Keyword;
    }

    public void setKeyword(String keyword)
    {
        Keyword = keyword;
    }

    public int getSearchCount()
    {
        return SearchCount;
    }

    public void setSearchCount(int searchCount)
    {
        SearchCount = searchCount;
    }

    public int getResultCount()
    {
        return ResultCount;
    }

    public void setResultCount(int resultCount)
    {
        ResultCount = resultCount;
    }

}
