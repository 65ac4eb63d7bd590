/*
 * Builds the on-disk locations of a cache of JSON files kept under one folder on external storage,
 * and reads and writes those files. Root supplies the base folders. Each area class (Author, Poem,
 * Book, Idioms, Verse, Member, ReadingLog) chains Root.getDirName calls, so asking for a file path
 * also tries to create every missing folder on the way to it. IO then writes a whole string to
 * such a path or reads it back. Nothing is kept in fields: each call rebuilds the path and checks
 * the disk again.
 */
package net.drarevio.mobile.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PathHelper {
    /**
     * Folder helpers shared by the other nested classes. Each level is made with a single mkdir,
     * which only succeeds when its parent already exists, so deeper folders rely on the call chain
     * creating their parents first.
     */
    public static class Root {
        /**
         * Joins parent and name with the platform separator and creates that one folder if nothing
         * is there. The path is returned whether or not mkdir succeeded, and also when an ordinary
         * file already sits at that name. Example: "/sdcard/net.drarevio.mobile" and "data" give
         * "/sdcard/net.drarevio.mobile/data".
         */
        public static String getDirName(String parentPath, String dirName) {
            String retPath = parentPath + File.separator + dirName;
            File f = new File(retPath);
            if (!f.exists()) {
                f.mkdir();
            }
            return retPath;
        }

        /**
         * Same steps as getDirName, but returns the File object instead of its path string.
         */
        public static File getDirFile(String parentPath, String dirName) {
            String retPath = parentPath + File.separator + dirName;
            File f = new File(retPath);
            if (!f.exists()) {
                f.mkdir();
            }
            return f;
        }

        /**
         * Root of all app folders: the external storage path plus "net.drarevio.mobile". It is
         * created on the first call.
         */
        public static String getRootDirName() {
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            return getDirName(sdcardPath, "net.drarevio.mobile");
        }

        /**
         * Parent of every cached-data area. The log folder sits beside it under the root, not
         * inside it.
         */
        public static String getDataDirName() {
            return getDirName(getRootDirName(), "data");
        }

        public static String getImageDirName() {
            return getDirName(getRootDirName(), "image");
        }

        public static File getImageDirFile() {
            return getDirFile(getRootDirName(), "image");
        }

        public static String getLogDirName() {
            return getDirName(getRootDirName(), "log");
        }
    }

    /**
     * Author data lives under data/author, split into list, dynasty, detail and discussion
     * subfolders. The private getters only make folders, and the public ones return file paths
     * inside them.
     */
    public static class Author {
        private static String getAuthorRoot() {
            return Root.getDirName(Root.getDataDirName(), "author");
        }

        private static String getAuthorListDirName() {
            return Root.getDirName(getAuthorRoot(), "list");
        }

        private static String getDynastyListDirName() {
            return Root.getDirName(getAuthorRoot(), "dynasty");
        }

        private static String getAuthorDetailDirName() {
            return Root.getDirName(getAuthorRoot(), "detail");
        }

        /**
         * The folder literal is used on disk exactly as written. Changing its spelling would point
         * at a new, empty folder and leave files already cached under the old one unread.
         */
        private static String getAuthorDiscussName(){
            return Root.getDirName(getAuthorRoot(), "authorDisscuss");
        }

        /**
         * One file holds the whole dynasty list, so each write replaces all of it.
         */
        public static String getDynastyListFileNameByAll() {
            return getDynastyListDirName() + File.separator + "ByAll.json";
        }

        public static String getAuthorListFileNameByFamous() {
            return getAuthorListDirName() + File.separator + "ByFamous.json";
        }

        /**
         * Example: dynastyId "5" and pageid "1" give ".../data/author/list/ByDynasty_5_page1.json".
         * Each page is cached as a separate file. A null id is concatenated as the text "null".
         */
        public static String getAuthorListFileNameByDynasty(String dynastyId, String pageid) {
            return getAuthorListDirName() + File.separator + "ByDynasty_" + dynastyId + "_page" + pageid + ".json";
        }

        /**
         * The keyword goes into the file name verbatim, so each distinct search string gets its
         * own cache file.
         */
        public static String getAuthorListFileNameByQuery(String keyword) {
            return getAuthorListDirName() + File.separator + "ByQuery_" + keyword + ".json";
        }

        /**
         * One file per author, named by the id alone: "42" gives ".../data/author/detail/42.json".
         */
        public static String getAuthorDetailFileNameByAuthor(String authorId){
            return getAuthorDetailDirName() +File.separator +authorId+".json";
        }

        public static String getAuthorDiscussFileNameByDiscussId(String discussId){
            return getAuthorDiscussName() + File.separator +"ByDiscussId_" + discussId +".json";
        }

    }

    /**
     * Poem paths live under data/poem, in category, list, poemDetail, discussDetail and PoemTopic
     * folders.
     */
    public static class Poem {
        private static String getPoemRoot() {
            return Root.getDirName(Root.getDataDirName(), "poem");
        }

        private static String getPoemCategoryDirName() {
            return Root.getDirName(getPoemRoot(), "category");
        }

        private static String getPoemListDirName() {
            return Root.getDirName(getPoemRoot(), "list");
        }

        private static String getPoemDetailDirName() {
            return Root.getDirName(getPoemRoot(), "poemDetail");
        }

        private static String getPoemDiscussDirName(){
            return Root.getDirName(getPoemRoot(), "discussDetail");
        }

        private static String getPoemTopicName() {
            return Root.getDirName(getPoemRoot(),"PoemTopic");
        }


        public static String getPoemCategoryListFileNameWithGroup() {
            return getPoemCategoryDirName() + File.separator + "ListWithGroup.json";
        }

        /**
         * Paged like the author lists: category "3" and page "2" give
         * ".../data/poem/list/ByCategory_3_page2.json".
         */
        public static String getPoemListFileNameByCategory(String categoryId, String pageid) {
            return getPoemListDirName() + File.separator + "ByCategory_" + categoryId + "_page" + pageid + ".json";
        }

        /**
         * This shares the list folder with the category and query files. The "ByAuthor_" prefix
         * keeps an author id from producing the same name as an equal category id.
         */
        public static String getPoemListFileNameByAuthor(String authorId, String pageid) {
            return getPoemListDirName() + File.separator + "ByAuthor_" + authorId + "_page" + pageid + ".json";
        }

        public static String getPoemListFileNameByQuery(String keyword) {
            return getPoemListDirName() + File.separator + "ByQuery_" + keyword + ".json";
        }

        public static String getPoemDetailFileNameById(String poemId) {
            return getPoemDetailDirName() + File.separator + poemId + ".json";
        }

        /**
         * Detail and discussion files are both named by bare id but live in separate folders, so a
         * poem and a discussion with the same id do not overwrite each other.
         */
        public static String getPoemDiscussDetailFileNameById(String discussId) {
            return getPoemDiscussDirName() + File.separator + discussId + ".json";
        }

        public static String getPoemTopicGroupListFileNameByTopicName(String TopicName) {
            return getPoemTopicName() + File.separator + TopicName + ".json";
        }
    }

    /**
     * Book paths live under data/book, in folders for the paged book list, book details, chapter
     * details and chapter discussions.
     */
    public static class Book {
        private static String getBookRoot() {
            return Root.getDirName(Root.getDataDirName(), "book");
        }

        private static String getBookListDirName() {
            return Root.getDirName(getBookRoot(), "bookList");
        }

        private static String getBookDetailDirName() {
            return Root.getDirName(getBookRoot(), "bookDetail");
        }

        private static String getChapterDetailDirName() {
            return Root.getDirName(getBookRoot(), "chapterDetail");
        }

        private static String getChapterDiscussDetailDirName() {
            return Root.getDirName(getBookRoot(), "chapterDiscussDetail");
        }

        public static String getBookListFileNameByAll(String pageid) {
            return getBookListDirName() + File.separator + "ByAll_page" + pageid + ".json";
        }

        public static String getBookDetailFileNameByCode(String bookCode) {
            return getBookDetailDirName() + File.separator + bookCode + ".json";
        }

        /**
         * Chapters are keyed by book code and index joined with "_": code "abc" and index "3" give
         * "abc_3.json" in chapterDetail.
         */
        public static String getChapterDetailFileNameByIndex(String bookCode, String chapterIndex) {
            return getChapterDetailDirName() + File.separator + bookCode + "_" + chapterIndex + ".json";
        }

        /**
         * Adds the discussion id as a third part, as in "abc_3_12.json", so discussions of
         * different chapters of one book stay apart.
         */
        public static String getChapterDiscussDetailFileNameById(String bookCode, String chapterIndex, String discussId) {
            return getChapterDiscussDetailDirName() + File.separator + bookCode + "_" + chapterIndex + "_" + discussId + ".json";
        }
    }

    public static class Idioms {
        private static String getIdiomsRoot() {
            return Root.getDirName(Root.getDataDirName(), "idioms");
        }

        private static String getIdiomsTypeDirName() {
            return Root.getDirName(getIdiomsRoot(), "type");
        }

        private static String getIdiomsListDirName() {
            return Root.getDirName(getIdiomsRoot(), "list");
        }

        private static String getIdiomsDetailDirName() {
            return Root.getDirName(getIdiomsRoot(), "detail");
        }


        /**
         * All idiom types sit in one file, ByAll.json, inside the type folder.
         */
        public static String getIdiomsTypeFileName() {
            return getIdiomsTypeDirName() + File.separator + "ByAll.json";
        }

        /**
         * One unpaged file per type id.
         */
        public static String getIdiomsListFileNameByType(String typeId) {
            return getIdiomsListDirName() + File.separator + "ByType_" + typeId + ".json";
        }

        /**
         * Random lists are cached per page id with no "_page" part: page "2" gives
         * "ByRandom_2.json".
         */
        public static String getIdiomsListFileNameByRandom(String pageid) {
            return getIdiomsListDirName() + File.separator + "ByRandom_" + pageid + ".json";
        }

        public static String getIdiomsDetailFileNameById(String idiomId) {
            return getIdiomsDetailDirName() + File.separator + idiomId + ".json";
        }

    }

    public static class Verse {
        private static String getVerseRoot() {
            return Root.getDirName(Root.getDataDirName(), "verse");
        }

        private static String getVerseListDirName() {
            return Root.getDirName(getVerseRoot(), "list");
        }

        private static String getVerseDetailDirName() {
            return Root.getDirName(getVerseRoot(), "detail");
        }


        public static String getVerseListFileNameByMost(String pageid) {
            return getVerseListDirName() + File.separator + "ByMost_" + pageid + ".json";
        }

        public static  String getVerseDetailFileNameById(String verseId) {
            return getVerseDetailDirName() + File.separator + verseId + ".json";
        }
    }

    /**
     * Member favorite paths sit one level deeper, under data/member/favorite, with list, detail
     * and status folders.
     */
    public static class Member{
        private static String getMemberRoot() {
            return Root.getDirName(Root.getDataDirName(), "member");
        }

        private static String getMemberFavoriteDirName() {
            return Root.getDirName(getMemberRoot(), "favorite");
        }

        private static String getMemberFavoriteListDirName() { return Root.getDirName(getMemberFavoriteDirName(), "list"); }

        private static String getMemberFavoriteDetailDirName() {
            return Root.getDirName(getMemberFavoriteDirName(), "detail");
        }

        private static String getMemberFavoriteStatusDirName() {
            return Root.getDirName(getMemberFavoriteDirName(), "status");
        }

        public static String getMemberFavoriteListFileNameByType(String type) {
            return getMemberFavoriteListDirName() + File.separator + type + ".json";
        }

        public static String getMemberFavoriteDetailFileNameById(String type, String id) { return getMemberFavoriteDetailDirName() + File.separator + type + "_" + id + ".json"; }

        /**
         * Status and detail files share the "type_id" naming and differ only by folder, so each
         * item can have one of each.
         */
        public static String getMemberFavoriteStatusFileNameById(String type, String id) {
            return getMemberFavoriteStatusDirName() + File.separator + type + "_" + id + ".json";
        }
    }

    /**
     * Reading-log paths are kept under the log folder rather than data.
     */
    public static class ReadingLog{
        private static String getReadingLogRoot() {
            return Root.getDirName(Root.getLogDirName(), "readingLog");
        }

        /**
         * A single file holds the whole reading log, so each IO.writeFile to it replaces every
         * entry at once.
         */
        public static String getReadingLogFileName(){
            return getReadingLogRoot() + File.separator + "ByAll" + ".json";
        }

    }

    /**
     * Whole-file text reads and writes for the paths above. Failures are reported by the return
     * value, not by exceptions.
     */
    public static class IO {
        /**
         * Returns true once the whole string is written and the stream is closed. After any
         * exception it prints the stack trace and returns false. Every call logs the path at error
         * level under the tag "FileName".
         */
        public static Boolean writeFile(String filePath, String content) {
            try {
                File txtFile = new File(filePath);
                Log.e("FileName", filePath);
                // mkdirs creates the full missing chain, so this works for any path, not only ones
                // PathHelper has already built. A bare file name makes getParentFile return null;
                // the exception that follows is caught and the call returns false.
                if (!txtFile.getParentFile().exists()) {
                    txtFile.getParentFile().mkdirs();
                }
                if (!txtFile.exists()) {
                    txtFile.createNewFile();
                }
                // With append set to false, earlier content is replaced, not extended.
                // Closed however the write ends.
                try (FileOutputStream outputStream = new FileOutputStream(txtFile, false)) {
                    // Encoded with the platform default charset, the same one readFile decodes
                    // with. A null content throws, and the call returns false.
                    outputStream.write(content.getBytes());
                }

                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Returns the file text with every line ended by "\n", or null when the path is missing,
         * is a folder, or fails to read. An empty file gives "". A last line without a break gains
         * one, and "\r\n" becomes "\n". Example: a file holding "a\r\nb" reads back as "a\nb\n".
         */
        public static String readFile(String filePath) {
            File txtFile = new File(filePath);
            if (!txtFile.exists()) {
                return null;
            }
            if (txtFile.isDirectory()) {
                return null;
            }

            // The stream is closed however the reading ends.
            try (InputStream is = new FileInputStream(txtFile)) {
                String line;
                String result = "";
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                while ((line = br.readLine()) != null) {
                    result = result + line + "\n";
                }

                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
