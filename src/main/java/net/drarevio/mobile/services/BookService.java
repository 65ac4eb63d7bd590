/*
 * Builds the requests for the book list, a book's detail, a chapter and a chapter commentary. Each
 * method derives a cache file name through PathHelper.Book and packs its parameters as
 * single-entry Hashtables in a list. It then passes them with isRefresh to
 * LocalCacheHelper.httpGet, along with a fixed path, and the callback receives the JSON. The list
 * page calls getBookList with page numbers turned into strings.
 */
package net.drarevio.mobile.services;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.util.LocalCacheHelper;
import net.drarevio.mobile.util.PathHelper;

public class BookService {

    private Activity _activity;

    public BookService(Activity activity) {
        _activity = activity;
    }

    /**
     * 名著服务
     */
    private static final String GetBookSummaryListUri = "/Poem/GetBookSummaryList";
    private static final String GetBookDetailByCodeUri = "/Poem/GetBookDetailByCode";
    private static final String GetChapterDetailByIdUri = "/Poem/GetChapterDetailById";
    private static final String GetChapterDiscussDetailByIdUri = "/Poem/GetChapterDiscussDetailById";

    /**
     * 分页获取名著列表
     */
    public void getBookList(Boolean isRefresh, String pageIndex, String pageSize, JsonResponseCallback callback) {

        // The cache name is keyed by page only, so page 0 and page 1 get separate files, while the
        // page size is not part of the name.
        String fileName = PathHelper.Book.getBookListFileNameByAll(pageIndex);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<>();
        Map<String, Object> parameterMap2 = new Hashtable<>();

        // Hashtable.put throws NullPointerException on a null value, so both page arguments must
        // be non-null.
        parameterMap1.put("PageIndex", pageIndex);
        parameterMap2.put("PageSize", pageSize);

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, fileName);
        cacheHelper.httpGet(GetBookSummaryListUri, nvps, callback);
    }


    /**
     * 获取名著详情信息
     */
    public void getBookInfo(Boolean isRefresh, JsonResponseCallback callback, String bookCode) {
        // Unlike getBookList, this method takes the callback before the book code.
        String fileName = PathHelper.Book.getBookDetailFileNameByCode(bookCode);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();
        Map<String, Object> parameterMap1 = new Hashtable<>();

        parameterMap1.put("BookCode", bookCode);

        nvps.add(parameterMap1);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, fileName);
        cacheHelper.httpGet(GetBookDetailByCodeUri, nvps, callback);
    }

    /**
     * 获取名著章节详情
     */
    public void getChapterDetailById(Boolean isRefresh, JsonResponseCallback callback, String bookCode, String chapterId) {
        String fileName = PathHelper.Book.getChapterDetailFileNameByIndex(bookCode, chapterId);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<>();
        Map<String, Object> parameterMap2 = new Hashtable<>();

        parameterMap1.put("BookCode", bookCode);
        // The chapterId argument is sent under the key ChapterIndex, and the cache name is built
        // from the book code and chapter id.
        parameterMap2.put("ChapterIndex", chapterId);

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, fileName);
        cacheHelper.httpGet(GetChapterDetailByIdUri, nvps, callback);
    }

    /**
     * 获取名著章节赏析详情
     */
    public void getChapterDiscussDetailById(Boolean isRefresh, JsonResponseCallback callback, String bookCode, String chapterIndex, String discussId) {
        // The cache name uses all three ids, while the request sends only discussId, as
        // ChapterDiscussId.
        String fileName = PathHelper.Book.getChapterDiscussDetailFileNameById(bookCode, chapterIndex, discussId);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<>();

        parameterMap1.put("ChapterDiscussId", discussId);

        nvps.add(parameterMap1);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, fileName);
        cacheHelper.httpGet(GetChapterDiscussDetailByIdUri, nvps, callback);
    }
}
