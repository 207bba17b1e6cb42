/*
 * Serializable description of one playable link. The title, URI and bitrate come from JSON through
 * Gson, while the active flag is local state set by callers. Two links are equal only when all
 * four values match, with two nulls counted as equal and strings compared by content.
 */
package net.jalvatec.infrastructure.model.links;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model of a link with its title and bitrate
 */
public class LinkModel implements Serializable {

    @SerializedName("title")
    private String mLinkTitle;
    @SerializedName("link")
    private String mLinkUri;
    @SerializedName("bitrate")
    private long mLinkBitrate;

    /**
     * Not annotated, so Gson would match it only by the key "mActive". It defaults to false.
     */
    private boolean mActive;

    public LinkModel() {
        // empty constructor
    }

    public LinkModel(String linkTitle, String linkUri, long linkBitrate) {
        this.mLinkTitle = linkTitle;
        this.mLinkUri = linkUri;
        this.mLinkBitrate = linkBitrate;
    }

    public String getLinkTitle() {
        return mLinkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.mLinkTitle = linkTitle;
    }

    public String getLinkUri() {
        return mLinkUri;
    }

    public void setLinkUri(String linkUri) {
        this.mLinkUri = linkUri;
    }

    public long getLinkBitrate() {
        return mLinkBitrate;
    }

    public void setLinkBitrate(long linkBitrate) {
        this.mLinkBitrate = linkBitrate;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean mActive) {
        this.mActive = mActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LinkModel linkModel = (LinkModel) o;

        // The primitive fields are compared first as a cheap early exit. For example, links with
        // the same title and URI but bitrates of 480000 and 720000 are not equal.
        if (mLinkBitrate != linkModel.mLinkBitrate || mActive != linkModel.mActive) {
            return false;
        }
        // Null-safe title check: null matches only null, and otherwise contentEquals compares the
        // characters.
        if (mLinkTitle != null ?
                linkModel.mLinkTitle == null || !mLinkTitle.contentEquals(linkModel.mLinkTitle) :
                linkModel.mLinkTitle != null) {
            return false;
        }

        // The same null-safe rule applied to the URI decides the final result.
        return mLinkUri != null ?
                linkModel.mLinkUri != null && mLinkUri.contentEquals(linkModel.mLinkUri) :
                linkModel.mLinkUri == null;
    }
}
