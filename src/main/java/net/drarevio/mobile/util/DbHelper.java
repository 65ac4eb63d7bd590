/*
 * Wraps one SQLite database holding downloaded books, their chapter lists and reading positions.
 * The constructor opens the database writable or read-only at once, and every method then uses
 * that one handle, so a read-only helper cannot insert or update. Rows are inserted with status
 * "waiting" and later changed by the update methods once a file download finishes. The query
 * methods return open cursors that callers must close. Transaction calls take effect only on a
 * writable helper and must run in the order begin, commit, end.
 */
package net.drarevio.mobile.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Opened in the constructor and kept until close(); all queries and writes go through it.
     */
    private SQLiteDatabase _db = null;
    private Boolean _isWrite;
    private final static String name = "app_verse_cn";//数据库名称
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when the stored one is lower.
     */
    private final static int version = 20;//数据库版本

    public DbHelper(Context context, Boolean isWrite){
        super(context, name, null, version);
        this._isWrite = isWrite;
        // Because the database opens here, onCreate runs inside this constructor on the calling
        // thread when the file is new.
        if (isWrite) this._db = this.getWritableDatabase();
        else this._db = this.getReadableDatabase();
    }

    public void beginTransaction(){
        if (this._isWrite) this._db.beginTransaction();
    }

    public void commitTransaction(){
        // Only marks the transaction successful; nothing is committed until endTransaction, which
        // rolls back if this was not called.
        if (this._isWrite) this._db.setTransactionSuccessful();
    }

    public void endTransaction(){
        if (this._isWrite) this._db.endTransaction();
    }

    public void close(){
        this._db.close();
    }

    /**
     * Called by SQLiteOpenHelper only when the database file does not exist yet; later version
     * changes go to onUpgrade instead.
     */
    public void onCreate(SQLiteDatabase db) {
        String sql;

        sql = "" +
                "CREATE TABLE IF NOT EXISTS BookStock(" +
                "BookId nvarchar(50) primary key," +
                "Title nvarchar(200)," +
                "WriteStatus nvarchar(" + 10 + ")," +
                "Author nvarchar(50) NULL," +
                "Category nvarchar(50) NULL," +
                "Summary nvarchar(500) NULL," +
                "ImageStatus nvarchar(" + 10 + ")," +
                "ImageUrl nvarchar(250) NULL," +
                "ImageFile nvarchar(250) NULL" +
                ")";
        db.execSQL(sql);


        sql = "" +
                "CREATE TABLE IF NOT EXISTS ChapterList(" +
                "_Id INTEGER default '1'PRIMARY KEY AUTOINCREMENT," +
                "BookId nvarchar(50)," +
                "ChapterId nvarchar(50)," +
                "ChapterTitle nvarchar(200)," +
                "ContentUrl nvarchar(" + 255 + ")," +
                "ContentEncoding nvarchar(50) NULL," +
                "DownloadStatus nvarchar(" + 10 + ")," +
                "ContentFile nvarchar(250) NULL" +
                ")";
        db.execSQL(sql);

        sql = "" +
                "CREATE TABLE ReadingLocation(" +
                "BookId nvarchar(50) primary key," +
                "ReadingChapterId nvarchar(50) NULL," +
                "ReadingLocationX int NULL," +
                "ReadingLocationY int NULL" +
                ")";
        db.execSQL(sql);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each getString throws if its key is missing, so the insert needs all six keys; a second call
     * with the same member_bookId fails on the BookStock primary key.
     */
    public void createBookmark(String member_bookId, JSONObject json) throws Exception {
        String title = json.getString("title");
        String author = json.getString("author");
        String imgUrl = json.getString("imgUrl");
        String category = json.getString("cat");
        String writerStatus = json.getString("status");
        String summary = json.getString("summary");

        // ImageStatus starts as "waiting" and ImageFile is left null.
        this._db.execSQL("INSERT INTO BookStock(" +
                        "BookId," +
                        "Title," +
                        "WriteStatus," +
                        "Author," +
                        "Category," +
                        "Summary," +
                        "ImageStatus," +
                        "ImageUrl" +
                        ")VALUES(?,?,?,?,?,?,?,?)",
                new Object[]{member_bookId, title, writerStatus, author, category, summary, "waiting", imgUrl});
    }

    /**
     * Stores filePath in the ImageUrl column, replacing the remote URL written by createBookmark.
     */
    public void updateBookmarkImageDownloadFile(String bookId, String imageStatus, String filePath) {
        ContentValues cv = new ContentValues();
        cv.put("ImageStatus", imageStatus);
        cv.put("ImageUrl", filePath);
        this._db.update("BookStock", cv, "BookId=?", new String[]{bookId});
    }

    /**
     * The caller owns and must close the returned cursor.
     */
    public Cursor getBookmarkByBookId(String bookId) {
        Cursor cursor = this._db.rawQuery("SELECT " +
                "BookId," + //0
                "Title," + //1
                "WriteStatus," + //2
                "Author," + //3
                "Category," + //4
                "Summary," + //5
                "ImageStatus," + //6
                "ImageUrl" + //7
                " FROM BookStock WHERE BookId=?", new String[]{bookId});
        return cursor;
    }

    /**
     * All four keys are required; ChapterList has no uniqueness on BookId and ChapterId, so
     * repeating a call adds another row.
     */
    public void createChapter(String bookId, JSONObject json) throws Exception {
        String chapterId = json.getString("id");
        String title = json.getString("title");
        String url = json.getString("url");
        String encoding = json.getString("encoding");

        this._db.execSQL("INSERT INTO ChapterList(" +
                        "BookId," +
                        "ChapterId," +
                        "ChapterTitle," +
                        "ContentUrl," +
                        "ContentEncoding," +
                        "DownloadStatus," +
                        "ContentFile" +
                        ")VALUES(?,?,?,?,?,?,?)",
                new Object[]{bookId, chapterId, title, url, encoding, "waiting", null});
    }

    /**
     * Updates every row matching both ids, so repeated chapter rows all get the same status and
     * file.
     */
    public void updateChapterDownloadFile(String bookId, String chapterId, String downloadStatus, String filePath) {
        ContentValues cv = new ContentValues();
        cv.put("DownloadStatus", downloadStatus);
        cv.put("ContentFile", filePath);

        this._db.update("ChapterList", cv, "BookId=? AND ChapterId=?", new String[]{bookId, chapterId});
    }

    public Cursor getChapterListByBookId(String bookId) {
        Cursor cursor = this._db.rawQuery("SELECT " +
                "_Id," + //0
                "BookId," + //1
                "ChapterId," + //2
                "ChapterTitle," + //3
                "ContentUrl," + //4
                "ContentEncoding," + //5
                "DownloadStatus," + //6
                "ContentFile" + //7
                " FROM ChapterList WHERE BookId=?", new String[]{bookId});
        return cursor;
    }

    public boolean checkBookmarkIsDownload(String bookId) {
        boolean isDownload = false;
        // COUNT always yields one row, so the result is true exactly when any BookStock row has
        // that id.
        Cursor cursor = this._db.rawQuery("SELECT COUNT(1) FROM BookStock WHERE BookId=?", new String[]{bookId});
        if (cursor.moveToFirst()) {
            if (cursor.getInt(0) > 0) isDownload = true;
        }
        cursor.close();

        return isDownload;
    }

    public void refreshReadingLocation(String bookId, String chapterId, Integer locationX, Integer locationY){
    }
}
