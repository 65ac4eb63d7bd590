/*
 * List form of a chapter discussion: ids, title, group name, summary and read count. It leaves out
 * the book and chapter fields of ChapterDiscuss_GetDetailInfo.
 */
package net.drarevio.mobile.vmodels;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape. Adding
 * or renaming fields changes it, and instances serialized before the change no longer deserialize.
 */
public class ChapterDiscuss_QueryResultItem implements Serializable {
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

    public void setTitle(String title) {
        this.Title = title;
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

    private int ReaCount;

    public int getReaCount() {
        return ReaCount;
    }

    public void setReaCount(int reaCount) {
        this.ReaCount = reaCount;
    }

}
