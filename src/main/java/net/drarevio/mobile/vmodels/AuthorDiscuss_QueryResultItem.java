/*
 * Lighter form of a discussion entry for lists: ids, title, read count, summary and group name. It
 * leaves out the author, dynasty, full text and time that AuthorDiscuss_GetDetailInfo holds.
 * Author_GetSummaryInfo keeps a list of these.
 */
package net.drarevio.mobile.vmodels;

public class AuthorDiscuss_QueryResultItem {
    /**
     * Ints read as 0 and strings as null until set.
     */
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

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    private int ReadCount;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        this.ReadCount = readCount;
    }

    private String Summary;
    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        this.Summary = summary;
    }

    private String GroupName;
    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

}
