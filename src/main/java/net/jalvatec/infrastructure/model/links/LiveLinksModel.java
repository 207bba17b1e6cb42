/*
 * Gson target for a live-channel response. The JSON keys "channel", "links" and "ad_bank" fill the
 * three fields, and a key missing from the JSON leaves its field null.
 */
package net.jalvatec.infrastructure.model.links;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.entity.VastEntity;

public class LiveLinksModel implements Serializable {

    @SerializedName("channel")
    private ChannelVideoEntity channel;

    @SerializedName("links")
    private List<LinkEntity> linkEntityList;

    @SerializedName("ad_bank")
    private VastEntity vastEntity;

    public ChannelVideoEntity getChannel() {
        return channel;
    }

    public void setChannel(ChannelVideoEntity channel) {
        this.channel = channel;
    }

    /**
     * The getter name differs from the field. PlayerFragmentPresenter reads the first result's
     * list through it and copies that list onto the playing entity.
     */
    public List<LinkEntity> getLinkModelList() {
        return linkEntityList;
    }

    public void setLinkEntityList(List<LinkEntity> linkEntityList) {
        this.linkEntityList = linkEntityList;
    }

    public VastEntity getVastEntity() {
        return vastEntity;
    }

    public void setVastEntity(VastEntity vastEntity) {
        this.vastEntity = vastEntity;
    }
}
