/*
 * Wraps one trends response read by Gson: the videos under the key items, the trends under trends
 * and the parent trends under parents. Each field holds the list Gson built, or stays null when
 * its key is absent.
 */
package net.jalvatec.infrastructure.model.trends;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.infrastructure.model.video.VideoModel;

public class TrendsModel implements Serializable {
    @SerializedName("items")
    private List<VideoModel> mItems;
    @SerializedName("trends")
    private List<TrendModel> mTrendModels;
    /**
     * Parents have the same TrendModel shape as the trends list.
     */
    @SerializedName("parents")
    private List<TrendModel> mParentModels;

    public List<VideoModel> getItems() {
        return mItems;
    }

    public void setItems(List<VideoModel> items) {
        this.mItems = items;
    }

    public List<TrendModel> getTrendModels() {
        return mTrendModels;
    }

    public void setTrendModels(List<TrendModel> trendModels) {
        this.mTrendModels = trendModels;
    }

    public List<TrendModel> getParentModels() {
        return mParentModels;
    }

    public void setParentModels(List<TrendModel> parentModels) {
        this.mParentModels = parentModels;
    }
}
