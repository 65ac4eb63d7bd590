/*
 * Stand-in for the NoHttp library, which no registry here serves: a small working replacement with
 * only the members this app calls. Requests are really sent, through java.net.HttpURLConnection
 * (see rest/SyncRequestExecutor.java).
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {
    /** Nothing to set up: each request opens its own connection. */
    public static void initialize(Context context) {
    }
}
