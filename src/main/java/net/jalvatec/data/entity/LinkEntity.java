/*
 * Gson-mapped stream link: a URI read from the "link" key, a title, a bitrate and an integer
 * default flag.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkEntity implements Serializable {
    /**
     * Integer, not boolean; isDefault() returns it as is, so callers compare against a number.
     */
    @SerializedName(value = "isDefault") private int isDefault;
    @SerializedName(value = "link") private String uri;
    @SerializedName(value = "title") private String title;
    /**
     * Long; stays 0 when the JSON has no "bitrate".
     */
    @SerializedName(value = "bitrate") private long bitrate;

    public long getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public int isDefault() {
        return isDefault;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
