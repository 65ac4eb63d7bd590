/*
 * Describes one verse entry from a query result, which Verse_QueryResultList groups. An item is
 * filled either at once through the all-fields constructor or field by field through its setters.
 */
package net.drarevio.mobile.vmodels;

public class Verse_QueryResultItem {
    /**
     * IId, PoemId and ReadCount are primitive ints, so an unset one reads as 0 rather than null,
     * and that 0 cannot be told apart from a real zero value.
     */
    private int IId;
    private String Title;
    private String AuthorId;
    private String AuthorName;
    private int PoemId;
    private String PoemTitle;
    private String ContentUrl;
    private int ReadCount;

    /**
     * Leaves every String null and every int 0, so the setters must fill the item afterwards.
     */
    public Verse_QueryResultItem() {}

    /**
     * Five of the eight arguments are Strings, so mixing up their order still compiles and quietly
     * stores values in the wrong fields.
     */
    public Verse_QueryResultItem(int inId, String inTitle, String inAuthorId, String inAuthorName, int inPoemId, String inPoemTitle, String inContentUrl, int readCount) {
        this.IId = inId;
        this.Title = inTitle;
        this.AuthorId = inAuthorId;
        this.AuthorName = inAuthorName;
        this.PoemId = inPoemId;
        this.PoemTitle = inPoemTitle;
        this.ContentUrl = inContentUrl;
        this.ReadCount = readCount;
    }

    public int getIId() {
        return IId;
    }

    public void setIId(int iId) {
        IId = iId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        AuthorId = authorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public int getPoemId() {
        return PoemId;
    }

    public void setPoemId(int poemId) {
        PoemId = poemId;
    }

    public String getPoemTitle() {
        return PoemTitle;
    }

    public void setPoemTitle(String poemTitle) {
        PoemTitle = poemTitle;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        ContentUrl = contentUrl;
    }

    public int getReadCount() { return ReadCount; }

    public void setReadCount(int mReadCount) { ReadCount = mReadCount; }
}
