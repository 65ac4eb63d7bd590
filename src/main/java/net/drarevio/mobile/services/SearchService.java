/*
 * Sends search requests straight to the static ApiHelper.httpGet without LocalCacheHelper, so no
 * file name is derived. Arguments are packed as one-entry Hashtables, so a null keyword, page or
 * count throws NullPointerException, and the keys are sent in lower camel case exactly as written.
 * Results arrive only through the callback.
 */
package net.drarevio.mobile.services;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.util.ApiHelper;
import net.drarevio.mobile.util.JsonResponseCallback;

public class SearchService {
	private Activity _activity;
	public SearchService(
			Activity activity
	){
		_activity = activity;
	}
	
	public void doSearch(String keyword, String pageIndex, String pageSize, JsonResponseCallback responseCallback){
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		Map<String,Object> param2 = new Hashtable<String, Object>();
		Map<String,Object> param3 = new Hashtable<String, Object>();
		param1.put("keyword", keyword);
		param2.put("pageIndex", pageIndex);
		param3.put("pageSize", pageSize);
		params.add(param1);
		params.add(param2);
		params.add(param3);
		// pageIndex and pageSize are passed through as the caller's strings, and nothing here
		// checks them.
		ApiHelper.httpGet("/Search/DoSearch", params, responseCallback);
	}

	public void getHotSearchKeywords(String topCount, JsonResponseCallback responseCallback){
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		param1.put("topCount", topCount);
		params.add(param1);
		ApiHelper.httpGet("/Search/GetHotSearchKeywords", params, responseCallback);
	}
}
