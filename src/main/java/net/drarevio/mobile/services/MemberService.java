/*
 * Wraps the member endpoints. Adding a favorite, device-id login and suggestions go straight to
 * ApiHelper.httpPost. Favorite status and the favorite list go through LocalCacheHelper.httpGet
 * with a PathHelper.Member cache name and isRefresh. Each parameter sits in its own single-entry
 * Hashtable, added to a list in order. Every method except LoginByDeviceId reads the user token
 * from Constants.getLoginMember() at call time, so a logged-in member must be available before
 * those methods are called.
 */
package net.drarevio.mobile.services;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.drarevio.mobile.util.ApiHelper;
import net.drarevio.mobile.util.Constants;
import net.drarevio.mobile.util.JsonResponseCallback;
import net.drarevio.mobile.util.LocalCacheHelper;
import net.drarevio.mobile.util.PathHelper;

public class MemberService {

    /**
     * Stored for LocalCacheHelper; the POST methods do not use it.
     */
    private Context mContext;

    public MemberService(Context context){
        mContext = context;
    }

    /**
     * 典藏
     */
    private static final String AddMemberFavorite = "/Member/Favorite";
    private static final String GetMemberFavoriteList = "/Member/GetMyFavoriteList";

    /**
     * 典藏状态
     */
    private static final String GetMemberFavoriteStatusUri = "/Member/GetFavoriteStatus";

    /**
     * 登录
     */
    private static final String LoginByDeviceId = "/Member/LoginByDeviceId";

    /**
     * 意见建议
     */
    private static final String SubmitSuggestion = "/Member/SubmitSuggestion";

    /**
     * 典藏功能
     */
    public void AddMemberFavorite(String shiciType, String shiciId, int enableStatus, JsonResponseCallback callback) {
        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap4 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap5 = new Hashtable<String, Object>();

        parameterMap1.put("ShiciId", shiciId);
        parameterMap2.put("ShiciType", shiciType);
        // The same fixed DeviceType value is sent by the favorite, login and suggestion requests.
        parameterMap3.put("DeviceType", "10");
        // Unlike the other arguments, enableStatus is an int and is put as a boxed Integer.
        parameterMap4.put("EnableStatus", enableStatus);
        // The token is read at call time; Hashtable.put throws NullPointerException if it is null,
        // before any request goes out.
        parameterMap5.put("UserToken", Constants.getLoginMember().getUserToken());

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);
        nvps.add(parameterMap4);
        nvps.add(parameterMap5);

        // Posted without a cache file name, so each call goes to ApiHelper.
        ApiHelper.httpPost(AddMemberFavorite, nvps, callback);
    }

    /**
     * 设备号登录
     */
    public void LoginByDeviceId(String deviceId, String systemVersion, JsonResponseCallback callback) {
        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap4 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap5 = new Hashtable<String, Object>();

        // OS and Platform both carry android; the version and device id come from the caller.
        parameterMap1.put("OS", "android");
        parameterMap2.put("Platform", "android");
        parameterMap3.put("PlatformVersion", systemVersion); //系统版本号
        parameterMap4.put("DeviceId", deviceId); //设备号码
        parameterMap5.put("DeviceType", "10");

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);
        nvps.add(parameterMap4);
        nvps.add(parameterMap5);

        // The only method here that does not read Constants.getLoginMember().
        ApiHelper.httpPost(LoginByDeviceId, nvps, callback);
    }

    /**
     * 提交建议
     */
    public void SubmitSuggestion(String suggestion, String contactInfo, String contactName, JsonResponseCallback callback) {
        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap4 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap5 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap6 = new Hashtable<String, Object>();

        // contactInfo is sent under the key ContactDescription; a null suggestion, contact or
        // token makes Hashtable.put throw.
        parameterMap1.put("SuggestionContent", suggestion);
        parameterMap2.put("ContactDescription", contactInfo);
        parameterMap3.put("ContactName", contactName);
        parameterMap4.put("UserToken", Constants.getLoginMember().getUserToken());
        parameterMap5.put("CreateIp", "");
        parameterMap6.put("DeviceType", "10");

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);
        nvps.add(parameterMap4);
        nvps.add(parameterMap5);
        nvps.add(parameterMap6);

        ApiHelper.httpPost(SubmitSuggestion, nvps, callback);
    }

    /**
     * 获取用户典藏状态
     */
    public void GetMemberFavoriteStatus(String shiciType, String shiciId, Boolean isRefresh, JsonResponseCallback callback) {
        // The cache name comes from the type and id, not from the token.
        String fileName = PathHelper.Member.getMemberFavoriteStatusFileNameById(shiciType, shiciId);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();

        parameterMap1.put("ShiciType", shiciType);
        parameterMap2.put("ShiciId", shiciId);
        parameterMap3.put("UserToken", Constants.getLoginMember().getUserToken());

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);

        LocalCacheHelper cacheHelper = new LocalCacheHelper(mContext, isRefresh, fileName);
        cacheHelper.httpGet(GetMemberFavoriteStatusUri, nvps, callback);
    }

    /**
     * 获取用户典藏列表
     * @param shiciType
     * @param pageSize
     * @param isRefresh
     * @param callback
     */
    public void GetMemberFavoriteList(String shiciType, String pageSize, Boolean isRefresh, JsonResponseCallback callback) {
        String fileName = PathHelper.Member.getMemberFavoriteListFileNameByType(shiciType);

        //获取配置内容
        List<Map<String, Object>> nvps = new ArrayList<Map<String, Object>>();

        Map<String, Object> parameterMap1 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap2 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap3 = new Hashtable<String, Object>();
        Map<String, Object> parameterMap4 = new Hashtable<String, Object>();

        parameterMap1.put("ShiciType", shiciType);
        // Always the first page: only pageSize varies, so a caller gets at most pageSize favorites
        // per call.
        parameterMap2.put("PageIndex", "0");
        parameterMap3.put("PageSize", pageSize);
        parameterMap4.put("UserToken", Constants.getLoginMember().getUserToken());

        nvps.add(parameterMap1);
        nvps.add(parameterMap2);
        nvps.add(parameterMap3);
        nvps.add(parameterMap4);

        // The cache name depends only on shiciType, so different page sizes share one file.
        LocalCacheHelper cacheHelper = new LocalCacheHelper(mContext, isRefresh, fileName);
        cacheHelper.httpGet(GetMemberFavoriteList, nvps, callback);
    }
}
