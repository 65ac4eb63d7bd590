/*
 * Static helpers that fetch an image over HTTP, read a text file into a string and describe the
 * device build.
 */
package net.drarevio.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UtilHelper{
    private static String _textEncoding = "utf-8";

    /**
     * Returns null when the URL is bad, the connection fails or BitmapFactory cannot decode the
     * stream. Errors are printed, not thrown. Only the connect wait is capped, at 6000 ms.
     */
    public static Bitmap returnBitMap(String url) {
        URL myFileUrl;
        Bitmap bmp = null;
        InputStream is;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bmp;
    }

    public static String readFileText(String filePath) throws Exception {
        return readFileText(filePath, _textEncoding);
    }

    public static String readFileText(String filePath, String encoding) throws Exception {
        // "notes" becomes "notes.txt", while "notes.txt" is left alone.
        if (!filePath.endsWith(".txt"))
            filePath += ".txt";

        FileInputStream fis = new FileInputStream(filePath);
        ByteArrayOutputStream bab = new ByteArrayOutputStream();

        byte buf[] = new byte[1024];
        int len = 0;
        while ((len = fis.read(buf)) != -1) {
            bab.write(buf, 0, len);
        }
        fis.close();
        bab.close();

        // The bytes are decoded only after the whole file is read. This way a multi-byte character
        // split across two 1024-byte chunks still decodes correctly.
        String text = new String(bab.toByteArray(), encoding);

        return text;
    }

    /**
     * Gives "model,sdk,release" from the Build fields.
     */
    public static String getPlatformVersion() {
        return Build.MODEL + "," + Build.VERSION.SDK
                + "," + Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        return "";
    }
}
