/*
 * Receives a download's outcome and the local file path it targeted.
 */
package net.drarevio.mobile.util;

public interface FileDownloadedCallback {
    void downloaded(Boolean isSuccess, String filePath);
}
