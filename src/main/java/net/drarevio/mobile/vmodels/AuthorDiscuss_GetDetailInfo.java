/*
 * Holds one discussion entry about an author in full: numeric ids, the author and dynasty it
 * belongs to, title, group, summary, complete text, read count and creation time. Each field has a
 * plain getter and setter with no checks, so unset strings stay null and unset ints stay 0.
 */
package net.drarevio.mobile.vmodels;

public class AuthorDiscuss_GetDetailInfo {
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

    /**
     * Author and dynasty ids are strings here, like the String ids PathHelper.Author puts into
     * file names.
     */
    private String AuthorId;

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorId) {
        this.AuthorId = authorId;
    }

    private String AuthorName;

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        this.AuthorName = authorName;
    }

    private String DynastyId;

    public String getDynastyId() {
        return DynastyId;
    }

    public void setDynastyId(String DynastyId) {
        this.DynastyId = DynastyId;
    }

    private String DynastyName;

    public String getDynastyName() {
        return DynastyName;
    }

    public void setDynastyName(String DynastyName) {
        this.DynastyName = DynastyName;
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

    /**
     * Full text of the entry, kept beside Summary. AuthorDiscuss_QueryResultItem carries Summary
     * but not this field.
     */
    private String ContentText;

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String ContentText) {
        this.ContentText = ContentText;
    }

    private int ReadCount;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        this.ReadCount = readCount;
    }

    /**
     * Stored as the text it was given; nothing here parses it or checks its format.
     */
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }




}
