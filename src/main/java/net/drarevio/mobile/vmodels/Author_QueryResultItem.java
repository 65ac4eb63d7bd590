/*
 * Holds one author in a list or search result: id, name, type, header image URL, content count,
 * description, dynasty and read count. Compared with Author_GetSummaryInfo, it adds AuthorType and
 * ReadCount and drops the spelling fields and the discussion list.
 */
package net.drarevio.mobile.vmodels;

public class Author_QueryResultItem {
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

    /**
     * Kept as a plain string; nothing here limits its values.
     */
    private String AuthorType;

    public String getAuthorType() {
        return AuthorType;
    }

    public void setAuthorType(String authorType) {
        this.AuthorType = authorType;
    }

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
     * Until set, ReadCount and ContentCount are 0, so an unset count looks the same as a real
     * zero.
     */
    private int ReadCount;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        this.ReadCount = readCount;
    }



}
