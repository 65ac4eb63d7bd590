/*
 * Holds an author's summary: string id, name, two spelling forms, header image URL, content count,
 * description, dynasty and a list of discussion entries. Fields are set and read through plain
 * accessors with no validation.
 */
package net.drarevio.mobile.vmodels;

import java.util.List;

public class Author_GetSummaryInfo {
    /**
     * The id is a String, the form the Author path helpers take for file names.
     */
    private String SId;

    public String getSId() {
        return SId;
    }

    public void setSId(String sId) {
        this.SId = sId;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    private String FullSpelling;
    public String getFullSpelling() {
        return FullSpelling;
    }

    public void setFullSpelling(String fullSpelling) {
        FullSpelling = fullSpelling;
    }

    private String FirstSpelling;
    public String getFirstSpelling() {
        return FirstSpelling;
    }

    public void setFirstSpelling(String firstSpelling) {
        FirstSpelling = firstSpelling;
    }

    /**
     * Kept as text. UtilHelper.returnBitMap can fetch such a URL into a Bitmap.
     */
    private String HeaderImageUrl;

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.HeaderImageUrl = headerImageUrl;
    }

    private int ContentCount;

    public int getContentCount() {
        return ContentCount;
    }

    public void setContentCount(int contentCount) {
        this.ContentCount = contentCount;
    }

    private String AuthorDescription;

    public String getAuthorDescription() {
        return AuthorDescription;
    }

    public void setAuthorDescription(String authorDescription) {
        this.AuthorDescription = authorDescription;
    }

    private String DynastyId;

    public String getDynastyId() {
        return DynastyId;
    }

    public void setDynastyId(String dynastyId) {
        this.DynastyId = dynastyId;
    }

    private String DynastyName;

    public String getDynastyName() {
        return DynastyName;
    }

    public void setDynastyName(String dynastyName) {
        this.DynastyName = dynastyName;
    }

    /**
     * Null until set. The setter stores the caller's list itself, not a copy, so later changes to
     * that list show up here. Null and empty lists are kept as given.
     */
    private List<AuthorDiscuss_QueryResultItem> DiscussList;

    public List<AuthorDiscuss_QueryResultItem> getDiscussList() {
        return DiscussList;
    }

    public void setDiscussList(List<AuthorDiscuss_QueryResultItem> discussList) {
        this.DiscussList = discussList;
    }

}
