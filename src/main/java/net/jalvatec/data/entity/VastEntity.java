package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VastEntity implements Serializable {

    @SerializedName("tag_url")
    private String tagUrl;

    /**
     * Equal when tagUrl matches by content. A null tagUrl equals only another null tagUrl.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        VastEntity that = (VastEntity) o;

        return getTagUrl() == null ? that.getTagUrl() == null : getTagUrl().equals(that.getTagUrl());
    }

    @Override
    public int hashCode() {
        return getTagUrl() == null ? 0 : getTagUrl().hashCode();
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }
}
