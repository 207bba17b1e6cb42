/*
 * One playable or downloadable address with an optional title, bitrate and file size.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("bitrate")
    public String Bitrate;

    @SerializedName("title")
    public String Title;

    @SerializedName("link")
    public String URL;

    /**
     * Not mapped to a JSON key; only the three-argument constructor sets it.
     */
    public long FileSize;

    public Link(String URL) {
        this.URL = URL;
    }

    public Link(String Title, String URL) {
        this.Title = Title;
        this.URL = URL;
    }

    public Link(String title, String url, long size) {
        this.Title = title;
        this.URL = url;
        FileSize = size;
    }

    public Link() {
    }

    @Override
    public String toString(){
        // The bitrate is shown in K when present: title "HD" with bitrate "800" gives "HD - 800K",
        // and a null bitrate gives the title alone.
        return Title + (this.Bitrate != null ? " - " + this.Bitrate + "K" : "");
    }
}
