/*
 * Gson-mapped holder for one channel's details response: the "channel" object, an array of stream
 * links and the "ad_bank" object, which lands in vastEntity. Each field can be replaced through
 * its setter after construction or parsing.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelDetailsEntity implements Serializable {
    @SerializedName(value = "channel")
    private ChannelVideoEntity channel;
    @SerializedName(value = "links")
    private LinkEntity[] links;
    /**
     * The JSON key is "ad_bank", not the field name, so renaming this field does not change what
     * Gson reads into it.
     */
    @SerializedName(value = "ad_bank")
    private VastEntity vastEntity;

    public ChannelDetailsEntity(ChannelVideoEntity channel, LinkEntity[] links, VastEntity vastEntity) {
        this.channel = channel;
        this.links = links;
        this.vastEntity = vastEntity;
    }

    public ChannelVideoEntity getChannel() {
        return channel;
    }

    public LinkEntity[] getLinks() {
        return links;
    }

    public VastEntity getVastEntity() {
        return vastEntity;
    }

    public void setChannel(ChannelVideoEntity channel) {
        this.channel = channel;
    }

    public void setLinks(LinkEntity[] links) {
        this.links = links;
    }

    public void setVastEntity(VastEntity vastEntity) {
        this.vastEntity = vastEntity;
    }
}
