/*
 * One hourly archive piece read from JSON: title, picture path, download link and video link.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class HourlyChunk {

    @SerializedName("title")
    public String Title;

    @SerializedName("picture_path")
    public String PicturePath;

    @SerializedName("download_link")
    public String DownloadLink;

    @SerializedName("vod_link")
    public String VodLink;

    @Override
    public String toString() {
        // Shows only the video link, prefixed with "Hourly Archive: ".
        return "Hourly Archive: " + VodLink;
    }
}
