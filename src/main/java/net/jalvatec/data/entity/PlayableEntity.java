/*
 * Mutable, serializable base holding an id, view count, video position, a Playable.TYPE and a list
 * of links; ArchiveEntity wraps one. ChannelVideoEntity extends it and overrides the id accessors,
 * so for channels the playableId field here is not what getPlayableId returns.
 */
package net.jalvatec.data.entity;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.player.Playable;

public class PlayableEntity implements Serializable {

    private int playableId;
    private int viewCount;
    private int videoPos;
    private Playable.TYPE videoType;
    private List<LinkEntity> links;

    public List<LinkEntity> getLinks() {
        return links;
    }

    public int getPlayableId() {
        return playableId;
    }

    public int getVideoPos() {
        return videoPos;
    }


    public Playable.TYPE getVideoType() {
        return videoType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setLinks(List<LinkEntity> links) {
        this.links = links;
    }

    public void setPlayableId(int playableId) {
        this.playableId = playableId;
    }

    public void setVideoPos(int videoPos) {
        this.videoPos = videoPos;
    }

    public void setVideoType(Playable.TYPE videoType) {
        this.videoType = videoType;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
