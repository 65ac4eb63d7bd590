/*
 * Serves API responses from a local cache file. It fetches from the server only when refresh is
 * requested or the cache is missing or empty, and it saves each fetched response before passing it
 * on.
 */
package net.drarevio.mobile.util;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class LocalCacheHelper {
    private Boolean _isRefresh;
    private Context mContext;
    private String _cacheFileName;

    public LocalCacheHelper(Context context, Boolean isRefresh, String cacheFileName) {
        this.mContext = context;
        this._isRefresh = isRefresh;
        this._cacheFileName = cacheFileName;
    }

    public void httpGet(String action, List<Map<String,Object>> params, final JsonResponseCallback callback) {
        String rtnJson = PathHelper.IO.readFile(this._cacheFileName);
        // For example, with isRefresh false and a non-empty cache, no request is sent and the
        // cached text is returned.
        if (this._isRefresh || rtnJson == null || rtnJson.equals("")) {
            ApiHelper.httpGet(action, params, new JsonResponseCallback() {
                @Override
                public void responseJson(String rtnJson) {
                    // The cache is written only on success, so a failed request leaves the old
                    // contents in place.
                    PathHelper.IO.writeFile(_cacheFileName, rtnJson);
                    callback.responseJson(rtnJson);
                }
            });
        } else {
            // Called synchronously on the caller's thread, whereas the network path calls back on
            // the request thread.
            callback.responseJson(rtnJson);
        }
    }

    public void httpPost(String action, List<Map<String,Object>> params, final JsonResponseCallback callback) {
        String rtnJson = PathHelper.IO.readFile(this._cacheFileName);
        if (this._isRefresh || rtnJson == null || rtnJson.equals("")) {
            ApiHelper.httpPost(action, params, new JsonResponseCallback() {
                @Override
                public void responseJson(String rtnJson) {
                    PathHelper.IO.writeFile(_cacheFileName, rtnJson);
                    callback.responseJson(rtnJson);
                }
            });
        } else {
            callback.responseJson(rtnJson);
        }
    }
}
