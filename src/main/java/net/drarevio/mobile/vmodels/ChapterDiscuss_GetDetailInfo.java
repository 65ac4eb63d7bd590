/*
 * Holds one discussion entry tied to a book chapter. It carries its ids, the book (numeric id,
 * code, title), the chapter (id, index, title), and the discussion's title, group, summary, full
 * text and read count. Accessors set and return fields with no checks; ints start at 0 and strings
 * at null.
 */
package net.drarevio.mobile.vmodels;

public class ChapterDiscuss_GetDetailInfo {
    private int IId;

    public int getIId() {
        return IId;
    }

    public void setIId(int IId) {
        this.IId = IId;
    }

    private int IIndex;

    public int getIIndex() {
        return IIndex;
    }

    public void setIIndex(int IIndex) {
        this.IIndex = IIndex;
    }

    private int BookId;

    public int getBookId() {
        return BookId;
    }

    public void setBookId(int BookId) {
        this.BookId = BookId;
    }

    /**
     * Book code and chapter index are the parts PathHelper.Book joins into chapter file names. The
     * index is an int here and a String there, so it must be turned into text to build those
     * names.
     */
    private String BookCode;

    public String getBookCode() {
        return BookCode;
    }

    public void setBookCode(String BookCode) {
        this.BookCode = BookCode;
    }

    private String BookTitle;

    public String getBookTitle() {
        return BookTitle;
    }

    public void setBookTitle(String BookTitle) {
        this.BookTitle = BookTitle;
    }

    private int ChapterId;

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int ChapterId) {
        this.ChapterId = ChapterId;
    }

    private int ChapterIndex;

    public int getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(int ChapterIndex) {
        this.ChapterIndex = ChapterIndex;
    }

    private String ChapterTitle;

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String ChapterTitle) {
        this.ChapterTitle = ChapterTitle;
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    private String GroupName;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    private String Summary;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        this.Summary = summary;
    }

    private String ContentText;

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String ContentText) {
        this.ContentText = ContentText;
    }

    /**
     * The field and its accessors are named ReaCount, so code written against getReadCount in the
     * AuthorDiscuss classes does not fit this class.
     */
    private int ReaCount;

    public int getReaCount() {
        return ReaCount;
    }

    public void setReaCount(int readCount) {
        this.ReaCount = readCount;
    }




}
