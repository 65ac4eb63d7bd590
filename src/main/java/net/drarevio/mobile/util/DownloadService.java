/*
 * Bound Android service whose binder gives clients the service instance and a chapter routine
 * backed by a DbHelper the client supplies. startDownload walks a book's ChapterList rows and
 * builds, for each one, a callback that records the result of that chapter's download.
 */
package net.drarevio.mobile.util;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;

import org.json.JSONArray;

public class DownloadService extends Service {
    public SimpleBinder sBinder;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the binder built in onCreate, the same object for every client.
        return sBinder;
    }

    public class SimpleBinder extends Binder {
        private DbHelper _db;

        public DownloadService getService(){
            return DownloadService.this;
        }


        /**
         * Must be called before startDownload, which uses this helper without a null check.
         */
        public void setDbHelper(DbHelper db){
            this._db = db;
        }

        public void setDownloadChapterJsonList(String bookId, JSONArray jsonChapterList){
        }

        public void startDownload(String bookId){
            // Column indexes below follow the select order in DbHelper.getChapterListByBookId.
            Cursor cursor = this._db.getChapterListByBookId(bookId);
            while(cursor.moveToNext()){
                String chapterId = cursor.getString(2);
                String chapterTitle = cursor.getString(3);
                String remoteUrl = cursor.getString(4);
                String encoding = cursor.getString(5);
                String downloadStatus = cursor.getString(6);
                String descFile = cursor.getString(7);

                // Captured per row so each callback updates its own chapter.
                final String book_id = bookId;
                final String chapter_id = chapterId;

                FileDownloadedCallback callback = new FileDownloadedCallback() {
                    @Override
                    public void downloaded(Boolean isSuccess, String saveFilePath) {
                        // A successful download stores "download", a failure "error", together
                        // with the saved path.
                        String downloadStatus = isSuccess ? "download" : "error";
                        _db.updateChapterDownloadFile(book_id, chapter_id, downloadStatus, saveFilePath);
                    }
                };
            }
            cursor.close();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sBinder = new SimpleBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
