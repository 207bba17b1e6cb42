/*
 * One row of link information: a type, a tag and a URI, set through the constructor or the setters
 * and read back unchanged.
 */
package net.jalvatec.infrastructure.model;

import java.io.Serializable;

public class DebugInfoModel implements Serializable {

    private String mUriType;
    private String mUriTag;
    private String mUri;

    /**
     * PlayerFragmentPresenter builds header rows with type "title" and an empty URI, and link rows
     * with a video type name or "download" as the type.
     */
    public DebugInfoModel(String type, String tag, String uri) {
        this.mUriType = type;
        this.mUriTag = tag;
        this.mUri = uri;
    }

    public DebugInfoModel(){}

    public String getUriType() {
        return mUriType;
    }

    public void setUriType(String uriType) {
        this.mUriType = uriType;
    }

    public String getUriTag() {
        return mUriTag;
    }

    public void setUriTag(String uriTag) {
        this.mUriTag = uriTag;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

}
