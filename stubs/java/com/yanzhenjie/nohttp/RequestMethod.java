/*
 * Stand-in for the NoHttp library (see NoHttp.java): the HTTP methods this app sends.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
