/*
 * Carries the playback state of one playable item: its id, progress and position, type, the link
 * in use, the playback and download link lists, a VastModel, a view count and an optional channel
 * model. It holds no logic. Every field has a plain getter and setter, and the class implements
 * Serializable so an instance can be written out whole.
 */
package net.jalvatec.infrastructure.model;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.player.Playable;
import net.jalvatec.infrastructure.model.links.LinkModel;
import net.jalvatec.infrastructure.model.links.VastModel;
import net.jalvatec.infrastructure.model.video.ChannelVideoModel;

public class PlayableModel implements Serializable {
    private int mId;
    private long mVideoProgress;
    private int mVideoPos;
    /**
     * Set explicitly to false, which is also the default, so a new instance starts inactive.
     */
    private boolean mActive = false;
    private Playable.TYPE mVideoType;
    private boolean mLoaded;
    private boolean mPoped;
    private LinkModel mActiveLinkModel;
    /**
     * Serializing an instance also serializes these lists, the VastModel and the channel model, so
     * their runtime types must be Serializable or writeObject throws NotSerializableException.
     */
    private List<LinkModel> mLinks;
    private List<LinkModel> mDownloadLinks;
    private VastModel mVastModel;
    private int mViewCount;
    private ChannelVideoModel channelVideoModel;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * Progress is a long and position is an int; they are separate values, and nothing here keeps
     * them in step.
     */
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

    public Playable.TYPE getVideoType() {
        return mVideoType;
    }

    public void setVideoType(Playable.TYPE videoType) {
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

    public LinkModel getActiveLinkModel() {
        return mActiveLinkModel;
    }

    public void setActiveLinkModel(LinkModel activeLinkModel) {
        mActiveLinkModel = activeLinkModel;
    }

    public List<LinkModel> getLinks() {
        return mLinks;
    }

    public void setLinks(List<LinkModel> links) {
        mLinks = links;
    }

    public List<LinkModel> getDownloadLinks() {
        return mDownloadLinks;
    }

    public void setDownloadLinks(List<LinkModel> downloadLinks) {
        mDownloadLinks = downloadLinks;
    }

    public VastModel getVastModel() {
        return mVastModel;
    }

    public void setVastModel(VastModel vastModel) {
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
