/*
 * Holds search hits split into one list per result kind, plus a total count, and can merge them
 * into one ordered list. Each typed list is set and read on its own. getSearchResultList is not
 * backed by a field: it builds a fresh ArrayList on every call from whichever lists are non-null,
 * then sorts it by each item's result index. TotalCount is stored apart from the lists and is not
 * computed from them.
 */
package net.drarevio.mobile.vmodels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchResultItemCollection
{

    /**
     * TotalCount is an int set only through setTotalCount. It defaults to 0 and may differ from
     * the number of items the lists hold.
     */
    private int TotalCount;

    /**
     * Each typed list is null until set, and each setter stores the caller's list itself rather
     * than a copy.
     */
    private List<SearchResultItemDynasty> ResultItemDynastyList;
    private List<SearchResultItemAuthor> ResultItemAuthorList;
    private List<SearchResultItemAuthorDiscuss> ResultItemAuthorDiscussList;

    private List<SearchResultItemPoem> ResultItemPoemList;
    private List<SearchResultItemPoemTopic> ResultItemPoemTopicList;
    private List<SearchResultItemPoemDiscuss> ResultItemPoemDiscussList;

    private List<SearchResultItemVerse> ResultItemVerseList;
    private List<SearchResultItemStory> ResultItemStoryList;

    private List<SearchResultItemBook> ResultItemBookList;
    private List<SearchResultItemChapter> ResultItemChapterList;
    private List<SearchResultItemChapterDiscuss> ResultItemChapterDiscussList;

    private List<SearchResultItemIdioms> ResultItemIdiomsList;
    private List<SearchResultItemIdiomsType> ResultItemIdiomsTypeList;

    public int getTotalCount()
    {
        return TotalCount;
    }


    /**
     * Because addAll into a List<SearchResultItem> compiles, every typed element class here must
     * extend SearchResultItem. The merged list is new on each call, so adding to or removing from
     * it leaves the typed lists untouched. Its elements, however, are the same objects.
     */
    public List<SearchResultItem> getSearchResultList()
    {
        List<SearchResultItem> resultItemList = new ArrayList<SearchResultItem>();
        // Lists are appended in this fixed order: dynasty, author, author discuss, book, chapter,
        // chapter discuss, idioms, idioms type, poem, poem topic, poem discuss, verse, story. A
        // null list is skipped, so when all are null the result is an empty list.
        if (ResultItemDynastyList != null)
            resultItemList.addAll(ResultItemDynastyList);
        if (ResultItemAuthorList != null)
            resultItemList.addAll(ResultItemAuthorList);
        if (ResultItemAuthorDiscussList != null)
            resultItemList.addAll(ResultItemAuthorDiscussList);
        if (ResultItemBookList != null)
            resultItemList.addAll(ResultItemBookList);
        if (ResultItemChapterList != null)
            resultItemList.addAll(ResultItemChapterList);
        if (ResultItemChapterDiscussList != null)
            resultItemList.addAll(ResultItemChapterDiscussList);
        if (ResultItemIdiomsList != null)
            resultItemList.addAll(ResultItemIdiomsList);
        if (ResultItemIdiomsTypeList != null)
            resultItemList.addAll(ResultItemIdiomsTypeList);
        if (ResultItemPoemList != null)
            resultItemList.addAll(ResultItemPoemList);
        if (ResultItemPoemTopicList != null)
            resultItemList.addAll(ResultItemPoemTopicList);
        if (ResultItemPoemDiscussList != null)
            resultItemList.addAll(ResultItemPoemDiscussList);
        if (ResultItemVerseList != null)
            resultItemList.addAll(ResultItemVerseList);
        if (ResultItemStoryList != null)
            resultItemList.addAll(ResultItemStoryList);
        // Collections.sort is stable, so items with equal ResultIndex keep the append order above.
        // For example, an author at index 2, a poem at index 0 and a verse at index 2 come out as
        // poem, author, verse. The author precedes the verse only because the author list was
        // appended first.
        Collections.sort(resultItemList, new Comparator<SearchResultItem>() {
            @Override
            public int compare(SearchResultItem searchResultItem, SearchResultItem t1) {
                // Integer.compareTo gives ascending order by ResultIndex without the overflow that
                // subtracting two ints could cause. A null element in any typed list would make
                // this call throw NullPointerException.
                return searchResultItem.getIndexOrder().compareTo(t1.getIndexOrder());
            }
        });
        return resultItemList;
    }

    public void setTotalCount(int totalCount)
    {
        TotalCount = totalCount;
    }

    public List<SearchResultItemDynasty> getResultItemDynastyList()
    {
        return ResultItemDynastyList;
    }

    public void setResultItemDynastyList(List<SearchResultItemDynasty> resultItemDynastyList)
    {
        ResultItemDynastyList = resultItemDynastyList;
    }

    public List<SearchResultItemAuthor> getResultItemAuthorList()
    {
        return ResultItemAuthorList;
    }

    public void setResultItemAuthorList(List<SearchResultItemAuthor> resultItemAuthorList)
    {
        ResultItemAuthorList = resultItemAuthorList;
    }

    public List<SearchResultItemAuthorDiscuss> getResultItemAuthorDiscussList()
    {
        return ResultItemAuthorDiscussList;
    }

    public void setResultItemAuthorDiscussList(List<SearchResultItemAuthorDiscuss> resultItemAuthorDiscussList)
    {
        ResultItemAuthorDiscussList = resultItemAuthorDiscussList;
    }

    public List<SearchResultItemBook> getResultItemBookList()
    {
        return ResultItemBookList;
    }

    public void setResultItemBookList(List<SearchResultItemBook> resultItemBookList)
    {
        ResultItemBookList = resultItemBookList;
    }

    public List<SearchResultItemChapter> getResultItemChapterList()
    {
        return ResultItemChapterList;
    }

    public void setResultItemChapterList(List<SearchResultItemChapter> resultItemChapterList)
    {
        ResultItemChapterList = resultItemChapterList;
    }

    public List<SearchResultItemChapterDiscuss> getResultItemChapterDiscussList()
    {
        return ResultItemChapterDiscussList;
    }

    public void setResultItemChapterDiscussList(List<SearchResultItemChapterDiscuss> resultItemChapterDiscussList)
    {
        ResultItemChapterDiscussList = resultItemChapterDiscussList;
    }

    public List<SearchResultItemIdioms> getResultItemIdiomsList()
    {
        return ResultItemIdiomsList;
    }

    public void setResultItemIdiomsList(List<SearchResultItemIdioms> resultItemIdiomsList)
    {
        ResultItemIdiomsList = resultItemIdiomsList;
    }

    public List<SearchResultItemIdiomsType> getResultItemIdiomsTypeList()
    {
        return ResultItemIdiomsTypeList;
    }

    public void setResultItemIdiomsTypeList(List<SearchResultItemIdiomsType> resultItemIdiomsTypeList)
    {
        ResultItemIdiomsTypeList = resultItemIdiomsTypeList;
    }

    public List<SearchResultItemPoem> getResultItemPoemList()
    {
        return ResultItemPoemList;
    }

    public void setResultItemPoemList(List<SearchResultItemPoem> resultItemPoemList)
    {
        ResultItemPoemList = resultItemPoemList;
    }

    public List<SearchResultItemPoemTopic> getResultItemPoemTopicList()
    {
        return ResultItemPoemTopicList;
    }

    public void setResultItemPoemTopicList(List<SearchResultItemPoemTopic> resultItemPoemTopicList)
    {
        ResultItemPoemTopicList = resultItemPoemTopicList;
    }

    public List<SearchResultItemPoemDiscuss> getResultItemPoemDiscussList()
    {
        return ResultItemPoemDiscussList;
    }

    public void setResultItemPoemDiscussList(List<SearchResultItemPoemDiscuss> resultItemPoemDiscussList)
    {
        ResultItemPoemDiscussList = resultItemPoemDiscussList;
    }


    /**
     * The verse and story lists sit last in the append order, so on an equal ResultIndex their
     * items follow all other kinds.
     */
    public List<SearchResultItemVerse> getResultItemVerseList() {
        return ResultItemVerseList;
    }

    public void setResultItemVerseList(List<SearchResultItemVerse> resultItemVerseList) {
        ResultItemVerseList = resultItemVerseList;
    }

    public List<SearchResultItemStory> getResultItemStoryList() {
        return ResultItemStoryList;
    }

    public void setResultItemStoryList(List<SearchResultItemStory> resultItemStoryList) {
        ResultItemStoryList = resultItemStoryList;
    }


}
