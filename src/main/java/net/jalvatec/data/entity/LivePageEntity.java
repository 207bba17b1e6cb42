/*
 * Gson-mapped live page: a list of channels, parsed with ChannelVideoEntity's keys, and a list of
 * promotions. Either list is null when its key is absent from the JSON.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LivePageEntity implements Serializable {

    @SerializedName("channels") private List<ChannelVideoEntity> channelEntities;
    @SerializedName(value = "promotions") private List<PromotionEntity> promotionEntities;

    public List<ChannelVideoEntity> getChannelEntities() {
        return channelEntities;
    }

    public List<PromotionEntity> getPromotionEntities() {
        return promotionEntities;
    }

    public void setChannelEntities(List<ChannelVideoEntity> channelEntities) {
        this.channelEntities = channelEntities;
    }

    public void setPromotionEntities(List<PromotionEntity> promotionEntities) {
        this.promotionEntities = promotionEntities;
    }
}
