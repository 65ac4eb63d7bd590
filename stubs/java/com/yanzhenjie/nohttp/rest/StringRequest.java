/*
 * Stand-in for the NoHttp library (see NoHttp.java): a request whose answer is read as text.
 * Parameters are sent in the query for GET and as a form body for POST, encoded in UTF-8.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class StringRequest {
    private final String mUrl;
    private final RequestMethod mMethod;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public StringRequest(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public StringRequest add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            mParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return this;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    /** The parameters as "name=value&..." in UTF-8 form encoding. */
    public String encodedParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
