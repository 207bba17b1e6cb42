package net.jalvatec.infrastructure.model;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.data.model.Link;
import net.jalvatec.data.model.VastAdBank;
import net.jalvatec.infrastructure.model.video.ChannelVideoModel;

/**
 * Playback state for one item. It is Serializable, so serializing an instance fails with
 * NotSerializableException if a non-null Link, VastAdBank or ChannelVideoModel it holds is not
 * itself serializable.
 */
public class PlayableModel implements Serializable {
    /**
     * This is a primitive id, so an unset id reads as 0, never null.
     */
    private int mId;
    private long mVideoProgress;
    private int mVideoPos;
    /**
     * Items start inactive until setActive(true) is called.
     */
    private boolean mActive = false;
    private Consts.VideoType mVideoType;
    private boolean mLoaded;
    private boolean mPoped;
    private Link mActiveLinkModel;
    private List<Link> mLinks;
    private List<Link> mDownloadLinks;
    private VastAdBank mVastModel;
    private int mViewCount;
    /**
     * This is the same object LiveChannelsAdapter binds from. It is set and read only through
     * getChannelModel and setChannelModel.
     */
    private ChannelVideoModel channelVideoModel;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public long getVideoProgress() {
        return mVideoProgress;
    }

    public void setVideoProgress(long videoProgress) {
        mVideoProgress = videoProgress;
    }

    public int getVideoPos() {
        return mVideoPos;
    }

    public void setVideoPos(int videoPos) {
        mVideoPos = videoPos;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean aActive) {
        mActive = aActive;
    }

    public Consts.VideoType getVideoType() {
        return mVideoType;
    }

    public void setVideoType(Consts.VideoType videoType) {
        mVideoType = videoType;
    }

    public boolean isPictureLoaded() {
        return mLoaded;
    }

    public void setPictureLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public boolean isPoped() {
        return mPoped;
    }

    public void setPoped(boolean isPop) {
        mPoped = isPop;
    }

    public Link getActiveLinkModel() {
        return mActiveLinkModel;
    }

    public void setActiveLinkModel(Link activeLinkModel) {
        mActiveLinkModel = activeLinkModel;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public void setLinks(List<Link> links) {
        mLinks = links;
    }

    public List<Link> getDownloadLinks() {
        return mDownloadLinks;
    }

    public void setDownloadLinks(List<Link> downloadLinks) {
        mDownloadLinks = downloadLinks;
    }

    public VastAdBank getVastModel() {
        return mVastModel;
    }

    public void setVastModel(VastAdBank vastModel) {
        mVastModel = vastModel;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public ChannelVideoModel getChannelModel() {
        return channelVideoModel;
    }

    public void setChannelModel(ChannelVideoModel channelVideoModel) {
        this.channelVideoModel = channelVideoModel;
    }
}
