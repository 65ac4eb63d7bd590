/*
 * A serializable record for one topic entry, holding seven text fields with getters and setters
 * and no logic.
 */
package net.drarevio.mobile.vmodels;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java object serialization. Every field is a
 * String, which is itself serializable.
 */
public class PoemTopic_QueryResultItem implements Serializable {
    private String Name;
    /**
     * ReadCount and IIndex are kept as text, so callers must parse them before any numeric
     * comparison or sum.
     */
    private String ReadCount;
    private String HeaderImageUrl;
    private String NameFullSpelling;
    private String IIndex;
    private String RedirectUrl;
    private String SId;

    /**
     * Public no-argument constructor; all fields start null.
     */
    public PoemTopic_QueryResultItem() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String _name) {
        Name = _name;
    }

    public String getReadCount() {
        return ReadCount;
    }

    public void setReadCount(String _readCount) {
        ReadCount = _readCount;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setHeaderImageUrl(String _image) {
        HeaderImageUrl = _image;
    }

    public String getNameFullSpelling() {
        return NameFullSpelling;
    }

    public void setNameFullSpelling(String _name) {
        NameFullSpelling = _name;
    }

    public String getIIndex() {
        return IIndex;
    }

    public void setIIndex(String _index) {
        IIndex = _index;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String _url) {
        RedirectUrl = _url;
    }

    public String getSId() {
        return SId;
    }

    public void setSId(String _id) {
        SId = _id;
    }
}
