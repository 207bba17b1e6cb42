/*
 * Serializable wrapper around a single VAST ad tag URL, read from the JSON key "tag_url". Two
 * instances are equal when both URLs are null or both hold the same characters.
 */
package net.jalvatec.infrastructure.model.links;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * VAST advertisement tag data
 */
public class VastModel implements Serializable {

    @SerializedName("tag_url")
    private String mTagUrl;

    public VastModel() {
        // empty constructor
    }

    public VastModel(String tagUrl) {
        this.mTagUrl = tagUrl;
    }

    public String getTagUrl() {
        return mTagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.mTagUrl = tagUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VastModel vastModel = (VastModel) o;
        // Reads the other side through its getter, and a null URL matches only another null.
        return mTagUrl != null ?
                vastModel.getTagUrl() != null && mTagUrl.contentEquals(vastModel.getTagUrl()) :
                vastModel.getTagUrl() == null;
    }
}
