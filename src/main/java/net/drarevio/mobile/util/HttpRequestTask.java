/*
 * Sends one HTTP GET or POST on its own thread using NoHttp's synchronous executor and hands the
 * response body to a JsonResponseCallback. Callers set the URL, method, parameters and callback,
 * then call start; run dispatches on the method name. The callback runs on this worker thread, not
 * the main thread, and is called only for a successful response.
 */
package net.drarevio.mobile.util;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestTask  extends Thread {
    private JsonResponseCallback _callback = null;
    private String _rootUrl=null;
    private String _method="get";
    private String _encoding="utf-8";
    /**
     * Each map's entries are added to the request as parameters; null means none.
     */
    private List<Map<String,Object>> _params=null;

    public void setJsonResponseCallback(JsonResponseCallback callback){
        this._callback = callback;
    }

    public void setRequestRootUrl(String url) {
        this._rootUrl = url;
    }

    public void setMethod(String method){
        this._method = method;
    }

    public void setEncoding(String encoding){
        this._encoding = encoding;
    }

    public void setParam(List<Map<String,Object>> params){
        this._params = params;
    }

    public void addParam(String name, String value){
        Map<String,Object> map = new HashMap<String,Object>();
        map.put(name, value);
        // Needs setParam to have supplied a list that accepts add; with the default null this
        // throws.
        this._params.add(map);
    }

    private void sendHttpClientRequest_Get(List<Map<String,Object>> params){
        StringRequest request = new StringRequest(this._rootUrl, RequestMethod.GET);
        if (params!=null) {
            for (Map<String, Object> m : params) {
                request.add(m);
            }
        }

        // Blocks this thread until the response or an error arrives.
        Response<String> response = SyncRequestExecutor.INSTANCE.execute(request);
        if (response.isSucceed()){
            String resText = response.get();
            this._callback.responseJson(resText);
        } else {
            // On failure the callback is not called, so a caller waiting on it receives nothing.
            response.getException().printStackTrace();
        }
    }

    private void sendHttpClientRequest_Post(List<Map<String,Object>> params){
        StringRequest request = new StringRequest(this._rootUrl, RequestMethod.POST);
        if (params!=null) {
            for (Map<String, Object> m : params) {
                request.add(m);
            }
        }

        Response<String> response = SyncRequestExecutor.INSTANCE.execute(request);
        if (response.isSucceed()){
            String resText = response.get();
            this._callback.responseJson(resText);
        } else {
            response.getException().printStackTrace();
        }
    }

    public void run(){

        try {
            // Compared case-insensitively, so "POST" and "post" both work; any other method sends
            // nothing and calls no callback.
            if (this._method.toLowerCase().equals("get"))
                sendHttpClientRequest_Get(this._params);
            else if(this._method.toLowerCase().equals("post")) {
                sendHttpClientRequest_Post(this._params);
            }

            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
