/*
 * Builds API request URLs from a configured root and sends GET or POST requests on a background
 * HttpRequestTask thread, which passes the response text to a JsonResponseCallback.
 */
package net.drarevio.mobile.util;

import java.util.List;
import java.util.Map;

public class ApiHelper {
    public static String getApiUrl(String action) {
        String root = getApiRoot();
        // Plain concatenation with no separator, so a root "R" and action "book/list" give
        // "Rbook/list"; the slash must come from one side.
        return root + action;
    }

    public static String getApiRoot() {
        return Constants.API_ROOT_URL;
    }

    public static void httpGet(String action, List<Map<String,Object>> params, final JsonResponseCallback callback) {
        String apiUrl = getApiUrl(action);

        HttpRequestTask task = new HttpRequestTask();
        task.setRequestRootUrl(apiUrl);
        task.setEncoding(Constants.API_ENCODING_DEFAULT);
        task.setJsonResponseCallback(callback);
        task.setParam(params);
        // Returns at once; the callback runs later on the request thread, and only if the request
        // succeeds.
        task.start();
    }

    public static void httpPost(String action, List<Map<String,Object>> params, final JsonResponseCallback callback) {
        String apiUrl = getApiUrl(action);

        HttpRequestTask task = new HttpRequestTask();
        task.setRequestRootUrl(apiUrl);
        task.setEncoding(Constants.API_ENCODING_DEFAULT);
        task.setJsonResponseCallback(callback);
        task.setParam(params);
        task.setMethod("post");
        task.start();
    }
}
