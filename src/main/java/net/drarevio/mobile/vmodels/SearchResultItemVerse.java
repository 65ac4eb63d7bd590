/*
 * Holds one verse search hit as plain mutable properties added to SearchResultItem. Each property
 * is read and written through a matching getter and setter pair, with no validation or conversion
 * between them.
 */
package net.drarevio.mobile.vmodels;

public class SearchResultItemVerse extends SearchResultItem {
    /**
     * Every identifier here, including IId, PoemId, DynastyId and AuthorId, is kept as a String,
     * unlike the int ids in Verse_QueryResultItem, so moving data between the two needs a
     * number-to-text conversion.
     */
    private String IId;
    private String Title;
    private String PoemId;
    private String PoemTitle;
    private String DynastyId;
    private String DynastyName;
    private String AuthorId;
    private String AuthorName;
    private String Content;
    private String AuthorImageUrl;

    public String getIId() {
        return IId;
    }
    /**
     * Setters store the given reference as is; null is accepted and later returned unchanged by
     * the getter, so callers must handle fields that were never set.
     */
    public void setIId(String inIId) {
        this.IId = inIId;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String inTitle) {
        this.Title = inTitle;
    }
    public String getPoemId() {
        return PoemId;
    }
    public void setPoemId(String inPoemId) {
        this.PoemId = inPoemId;
    }
    public String getPoemTitle() {
        return PoemTitle;
    }
    public void setPoemTitle(String inPoemTitle) {
        this.PoemTitle = inPoemTitle;
    }
    public String getDynastyId() {
        return DynastyId;
    }
    public void setDynastyId(String inDynastyId) {
        this.DynastyId = inDynastyId;
    }
    public String getDynastyName() {
        return DynastyName;
    }
    public void setDynastyName(String inDynastyName) {
        this.DynastyName = inDynastyName;
    }
    public String getAuthorId() {
        return AuthorId;
    }
    public void setAuthorId(String inAuthorId) {
        this.AuthorId = inAuthorId;
    }
    public String getAuthorName() {
        return AuthorName;
    }
    public void setAuthorName(String inAuthorName) {
        this.AuthorName = inAuthorName;
    }
    public String getContent() {
        return Content;
    }
    public void setContent(String inContent) {
        this.Content = inContent;
    }
    public String getAuthorImageUrl() { return AuthorImageUrl; }
    public void setAuthorImageUrl(String inAuthorImageUrl) { this.AuthorImageUrl = inAuthorImageUrl; }
}
