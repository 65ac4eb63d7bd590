/*
 * Groups a search result collection with a list of hot search keywords. Both start null and are
 * set independently.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class SearchApiModel
{
    private SearchResultItemCollection SearchResultList;
    /**
     * The getter returns the stored list itself, so edits made by a caller change this object.
     */
    private List<SearchKeywordInfo> HotSearchKeywordList;

    public SearchResultItemCollection getSearchResultList()
    {
        return SearchResultList;
    }

    public void setSearchResultList(SearchResultItemCollection searchResultList)
    {
        SearchResultList = searchResultList;
    }

    public List<SearchKeywordInfo> getHotSearchKeywordList()
    {
        return HotSearchKeywordList;
    }

    public void setHotSearchKeywordList(List<SearchKeywordInfo> hotSearchKeywordList)
    {
        HotSearchKeywordList = hotSearchKeywordList;
    }

}
