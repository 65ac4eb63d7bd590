/*
 * Stand-in for the NoHttp library (see NoHttp.java): sends a request on the calling thread and
 * returns its body. A status other than 2xx, or a failed connection, gives a failed Response.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public enum SyncRequestExecutor {
    INSTANCE;

    public Response<String> execute(StringRequest request) {
        HttpURLConnection conn = null;
        try {
            String params = request.encodedParams();
            boolean post = request.getRequestMethod() == RequestMethod.POST;
            String url = request.url();
            if (!post && !params.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + params;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                return new Response<>(null, new IOException("HTTP " + code + " from " + url));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8 here, whatever charset the response's
            // Content-Type names, whereas NoHttp's StringRequest decodes with the charset given in
            // that header.
            return new Response<>(body.toString("UTF-8"), null);
        } catch (Exception e) {
            return new Response<>(null, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
