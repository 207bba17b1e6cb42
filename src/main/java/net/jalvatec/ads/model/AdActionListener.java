package net.jalvatec.ads.model;

import com.google.gson.annotations.SerializedName;

/** An image banner: the image shown and the link a tap opens. */
public class AdActionListener {
    @SerializedName("image_url") private String imageUrl;
    @SerializedName("link") private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
