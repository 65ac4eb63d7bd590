/*
 * Builds the requests for author lists, by dynasty and for the famous list. Each method takes a
 * cache file name from PathHelper.Author and puts each parameter in its own single-entry
 * Hashtable, added to a list in order. It then passes these with isRefresh to
 * LocalCacheHelper.httpGet, along with a fixed path. The callback receives the response JSON, and
 * every value sent is a string.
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

public class AuthorService {
    private Activity _activity;

    public AuthorService(Activity activity) {
        _activity = activity;
    }

    /**
     * 诗人服务
     */
    private static final String GetDynastyAuthorListUri = "/Poem/GetDynastyAuthorList";
    private static final String GetFamousAuthorListUri = "/Poem/GetFamousAuthorList";

    /**
     * 根据朝代Id获取诗人列表
     */
    public void getAuthorListByDynastyId(String dynastyId, Boolean isRefresh, String pageIndex, String pageSize, JsonResponseCallback callback) {
        // The cache file name is derived from the dynasty id and the page.
        String fileName = PathHelper.Author.getAuthorListFileNameByDynasty(dynastyId, pageIndex);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();

        // Hashtable rejects null values, so a null dynastyId, pageIndex or pageSize throws
        // NullPointerException here instead of sending a request.
        parameterMap1.put("Dynasty", dynastyId);
        parameterMap2.put("PageIndex", pageIndex);
        parameterMap3.put("PageSize", pageSize);

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);

        // isRefresh and the file name go only to the cache helper; the request itself carries just
        // the three parameters.
        LocalCacheHelper cache = new LocalCacheHelper(_activity, isRefresh, fileName);
        cache.httpGet(GetDynastyAuthorListUri, nvps, callback);
    }

    /**
     * 获取名人榜列表
     */
    public void getFamousAuthorList(Boolean isRefresh, String topCount, JsonResponseCallback callback) {
        // The name takes no argument, so every topCount maps to the same cache file.
        String fileName = PathHelper.Author.getAuthorListFileNameByFamous();

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();

        parameterMap1.put("TopCount", topCount);

        nvps.add(parameterMap1);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, fileName);
        cacheHelper.httpGet(GetFamousAuthorListUri, nvps, callback);
    }

}
