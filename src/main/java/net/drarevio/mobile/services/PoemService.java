/*
 * Wraps each poem, idiom, verse and author-discussion query as a GET request to a fixed server
 * path. Most methods take a per-query file name from PathHelper and pack their arguments into a
 * list of one-entry Hashtables. They then pass the path, the list and the callback to a new
 * LocalCacheHelper, built from the stored Activity and the caller's isRefresh flag;
 * getVerseListByRandom goes straight to ApiHelper instead. Every method returns void, so results
 * reach the caller only through the JsonResponseCallback, and no state other than the Activity is
 * kept between calls.
 */
package net.drarevio.mobile.services;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.util.ApiHelper;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.util.LocalCacheHelper;
import net.drarevio.mobile.util.PathHelper;

public class PoemService {
	/**
	 * Set once by the constructor and handed to each LocalCacheHelper built below; it is not
	 * null-checked here.
	 */
	private Activity _activity;

	public PoemService(
		Activity activity
	){
		_activity = activity;
	}

	public void getMostPoemList(Boolean isRefresh, JsonResponseCallback responseCallback){
		// This fixed key only feeds the file-name lookup and is never sent to the server; the
		// request always carries TopCount as the string "20", which callers cannot change.
		String queryKey = "MostPoemList";
		String cacheFileName = PathHelper.Poem.getPoemListFileNameByQuery(queryKey);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		// Hashtable rejects null keys and values, so wherever such a map is filled, a null
		// argument throws NullPointerException before any request is made. Each parameter sits in
		// its own one-entry map, and the list keeps the order in which the maps are added.
		Map<String,Object> param1 = new Hashtable<String, Object>();
		param1.put("TopCount", "20");
		params.add(param1);
		// A new helper is built on every call, so nothing carries over between requests; isRefresh
		// is passed through unchanged, and its effect is decided inside LocalCacheHelper.
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetMostPoemList", params, responseCallback);
	}
	
	public void getPoemDetailById(String poemId, Boolean isRefresh, JsonResponseCallback responseCallback){
		// The file name depends only on poemId, so repeated requests for one poem share a name
		// whatever isRefresh is.
		String cacheFileName = PathHelper.Poem.getPoemDetailFileNameById(poemId);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		param1.put("PoemId", poemId);
		params.add(param1);
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetPoemDetailById", params, responseCallback);
	}
	
	public void GetPoemListByAuthorId(String authorId, String pageIndex, Boolean isRefresh, JsonResponseCallback responseCallback){
		// The name is built from authorId and pageIndex; PageSize and IncludeAuthor never vary and
		// are left out of it.
		String cacheFileName = PathHelper.Poem.getPoemListFileNameByAuthor(authorId, pageIndex);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		
		Map<String,Object> authorIdMap = new Hashtable<String, Object>();
		Map<String,Object> pageIndexMap = new Hashtable<String, Object>();
		Map<String,Object> pageSizeMap = new Hashtable<String, Object>();
		Map<String,Object> includeAuthorMap = new Hashtable<String, Object>();
		
		// pageIndex is sent as the caller's String, while the page size is fixed at "20" and
		// IncludeAuthor at "True", both as literal strings.
		authorIdMap.put("AuthorId", authorId);
		pageIndexMap.put("PageIndex", pageIndex);
		pageSizeMap.put("PageSize", "20");
		includeAuthorMap.put("IncludeAuthor", "True");
		
		params.add(authorIdMap);
		params.add(pageIndexMap);
		params.add(pageSizeMap);
		params.add(includeAuthorMap);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetPoemListByAuthorId", params, responseCallback);
	}
	
	public void getPoemDiscussById(String discussId, Boolean isRefresh, JsonResponseCallback responseCallback){
		// The discussion id both selects the file name and is sent as DiscussId to the
		// GetPoemShangxiById path.
		String cacheFileName = PathHelper.Poem.getPoemDiscussDetailFileNameById(discussId);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		param1.put("DiscussId", discussId);
		params.add(param1);
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetPoemShangxiById", params, responseCallback);
	}
	
	public void getAllPoemTopic(Boolean isRefresh, JsonResponseCallback responseCallback){
		String cacheFileName = PathHelper.Poem.getPoemCategoryListFileNameWithGroup();
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		// There are no arguments, so null goes in place of the parameter list, and the file name
		// comes from PathHelper alone, so every call uses one name.
		cacheHelper.httpGet("/Poem/GetCategoryListWithGroup", null, responseCallback);
	}
	
	public void getPoemListByCategoryId(String categoryId, 
											Boolean isRefresh,
											String pageIndex,
											String pageSize,
											JsonResponseCallback responseCallback){
		
		// The name uses categoryId and pageIndex but not pageSize, so two calls for the same
		// category and page with different page sizes get the same file name.
		String cacheFileName = PathHelper.Poem.getPoemListFileNameByCategory(categoryId, pageIndex);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		Map<String,Object> param2 = new Hashtable<String, Object>();
		Map<String,Object> param3 = new Hashtable<String, Object>();
		
		param1.put("CategoryId", categoryId);
		param2.put("PageIndex", pageIndex);
		param3.put("PageSize", pageSize);
		
		params.add(param1);
		params.add(param2);
		params.add(param3);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetPoemListByCategoryId", params, responseCallback);
	}

	public void getAllIdiomsType(Boolean isRefresh, JsonResponseCallback responseCallback){
		String cacheFileName = PathHelper.Idioms.getIdiomsTypeFileName();
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		// Like getAllPoemTopic, this sends null for the parameter list and uses one fixed name,
		// here taken from PathHelper.Idioms.
		cacheHelper.httpGet("/Poem/QueryAllIdiomsTypeGroupWithType", null, responseCallback);
	}
	
	public void getIdiomListByTypeId(String typeId, 
									  Boolean isRefresh,
									  String pageSize,
									  JsonResponseCallback responseCallback){
		
		// Keyed on typeId only. pageSize is left out of the name, and PageIndex is always sent as
		// "1", so only the first page is requested.
		String cacheFileName = PathHelper.Idioms.getIdiomsListFileNameByType(typeId);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		Map<String,Object> param2 = new Hashtable<String, Object>();
		Map<String,Object> param3 = new Hashtable<String, Object>();
		
		param1.put("TypeId", typeId);
		param2.put("PageIndex", "1");
		param3.put("PageSize", pageSize);
		
		params.add(param1);
		params.add(param2);
		params.add(param3);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetIdiomListByTypeId", params, responseCallback);
	}
	
	public void getIdiomListByRandom(int topCount, Boolean isRefresh, JsonResponseCallback responseCallback){
		// String.valueOf puts the count into the name, so 10 gives "10" and each count has its own
		// name.
		String cacheFileName = PathHelper.Idioms.getIdiomsListFileNameByRandom(String.valueOf(topCount));
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		
		// TopCount is stored as a boxed Integer here, not as a string; how it is written into the
		// request is left to the helper.
		param1.put("TopCount", topCount);
		
		params.add(param1);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetIdiomListByRandom", params, responseCallback);
	}
	
	public void getIdiomDetailById(String idiomId, Boolean isRefresh, String pgSize, JsonResponseCallback responseCallback){
		// The name uses idiomId only, while PageIndex is fixed at "1" and PageSize comes from
		// pgSize, which is left out of the name.
		String cacheFileName = PathHelper.Idioms.getIdiomsDetailFileNameById(idiomId);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		Map<String,Object> param2 = new Hashtable<String, Object>();
		Map<String,Object> param3 = new Hashtable<String, Object>();
		
		param1.put("IdiomId", idiomId);
		param2.put("PageIndex", "1");
		param3.put("PageSize", pgSize);
		
		params.add(param1);
		params.add(param2);
		params.add(param3);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetIdiomDetailById", params, responseCallback);
	}
	
	public void getVerseListByMost(int topCount, Boolean isRefresh, JsonResponseCallback responseCallback){
		// As with the random idiom list, each topCount gets its own name, and the count is stored
		// as an Integer.
		String cacheFileName = PathHelper.Verse.getVerseListFileNameByMost(String.valueOf(topCount));
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		
		param1.put("TopCount", topCount);
		
		params.add(param1);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetMostVerseList", params, responseCallback);
	}
	
	public void getVerseListByRandom(int topCount, JsonResponseCallback responseCallback){
		// This method has no cache path and no isRefresh flag. It bypasses LocalCacheHelper and
		// calls ApiHelper directly on every request.
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		
		param1.put("TopCount", topCount);
		
		params.add(param1);
		
		// A static call that gets the callback directly, so the stored Activity plays no part
		// here.
		ApiHelper.httpGet("/Poem/GetRandomVerseList", params, responseCallback);
	}
	
	public void getAuthorDiscussById(String discussId, Boolean isRefresh, JsonResponseCallback responseCallback){
		// The file name comes from PathHelper.Author even though the request goes to a /Poem path.
		String cacheFileName = PathHelper.Author.getAuthorDiscussFileNameByDiscussId(discussId);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		
		param1.put("DiscussId", discussId);
		
		params.add(param1);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/GetAuthorDiscussDetailById", params, responseCallback);
	}

	public void getPoemTopicGroupListByTopicName(String topicName, Boolean isRefresh, JsonResponseCallback responseCallback){
		String cacheFileName = PathHelper.Poem.getPoemTopicGroupListFileNameByTopicName(topicName);
		List<Map<String,Object>> params = new ArrayList<Map<String,Object>>();
		Map<String,Object> param1 = new Hashtable<String, Object>();
		
		// This key is lower camel case, unlike the capitalised keys in the other methods, and it
		// is sent exactly as written.
		param1.put("topicName", topicName);
		
		params.add(param1);
		
		LocalCacheHelper cacheHelper = new LocalCacheHelper(_activity, isRefresh, cacheFileName);
		cacheHelper.httpGet("/Poem/PoemTopicGroupListByTopicName", params, responseCallback);
	}
}
