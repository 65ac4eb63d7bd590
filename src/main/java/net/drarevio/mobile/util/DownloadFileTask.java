/*
 * Downloads one URL to a local file on an AsyncTask worker thread, then reports success and the
 * file name to a FileDownloadedCallback on the main thread. Set the file name and callback before
 * execute; the URL is the first execute argument.
 */
package net.drarevio.mobile.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileTask extends AsyncTask<String, Integer, Boolean>
{
    private FileDownloadedCallback _callback=null;
    private String _downloadUrl=null;
    private String _downloadFileName;
    private Boolean _skipIfExist=false;

    public void setFileDownloadedCallback(FileDownloadedCallback callback) {
        this._callback = callback;
    }

    public void setDownloadFileName(String fileName){
        this._downloadFileName = fileName;
    }

    public void setSkipIfExist(Boolean skipIfExist){
        this._skipIfExist = skipIfExist;
    }

    @Override
    protected Boolean doInBackground(String... param) {
        this._downloadUrl = param[0];
        Boolean rtn = true;

        try{
            // If no file name was set, new File throws here and the task reports false.
            File file = new File(this._downloadFileName);
            if (file.exists()){
                // With skipIfExist an existing file counts as success and nothing is fetched;
                // otherwise it is deleted and fetched again.
                if (this._skipIfExist) return true;
                file.delete();
            }
            rtn = this.downloadFile(this._downloadUrl, this._downloadFileName);
        } catch (Exception ex) {
            rtn=false;
        }
        return  rtn;
    }

    /**
     * Copies the response body in 1024-byte reads; any failure, including a malformed URL, is
     * printed and returns false instead of throwing.
     */
    public Boolean downloadFile(String downloadUrl, String fileName){
        Boolean rtn = true;
        int count;
        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            byte data[] = new byte[1024];

            // Both streams are closed however the copy ends.
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(fileName)) {
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rtn = false;
        }

        return rtn;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        // Runs on the main thread; a missing callback throws here.
        _callback.downloaded(isSuccess, this._downloadFileName);
    }
}
