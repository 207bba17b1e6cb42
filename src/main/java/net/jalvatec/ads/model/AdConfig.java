package net.jalvatec.ads.model;

import com.google.gson.annotations.SerializedName;

/** One banner of a placement: type "0" an image banner (its image and link), "1" an AdMob banner (its unit id). */
public class AdConfig {
    @SerializedName("type") private String type;
    @SerializedName("image_ad") private AdActionListener imageAd;
    @SerializedName("ad_unit_id") private String adUnitId;

    public String getType() {
        return type;
    }

    public AdActionListener getImageAd() {
        return imageAd;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
