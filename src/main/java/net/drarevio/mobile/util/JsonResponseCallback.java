/*
 * Receives the raw response text of a successful API request.
 */
package net.drarevio.mobile.util;

public interface JsonResponseCallback {
    void responseJson(String resText);
}
