/*
 * Wraps the live page response: Gson fills a list of channels from "channels" and a list of
 * promotions from "promotions", and the getters hand back those same lists.
 */
package net.jalvatec.infrastructure.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.infrastructure.model.PromotionModel;
import net.jalvatec.infrastructure.model.video.ChannelVideoModel;

public class LivePageModel implements Serializable {

    /**
     * Null rather than empty when the response has no such key, since Gson leaves absent fields
     * untouched.
     */
    @SerializedName(value = "channels")
    private List<ChannelVideoModel> mChannelModels;

    @SerializedName(value = "promotions")
    private List<PromotionModel> mPromotionModels;

    public List<ChannelVideoModel> getChannelModels() {
        return mChannelModels;
    }

    public void setChannelModels(List<ChannelVideoModel> mChannelModels) {
        this.mChannelModels = mChannelModels;
    }

    public List<PromotionModel> getPromotionModels() {
        return mPromotionModels;
    }

    public void setPromotionModels(List<PromotionModel> mPromotionModels) {
        this.mPromotionModels = mPromotionModels;
    }
}
