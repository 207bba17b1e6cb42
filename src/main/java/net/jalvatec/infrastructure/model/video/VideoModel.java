/*
 * Holds one video record that Gson fills from JSON, with each JSON key mapped to a field through
 * @SerializedName. The record is exposed through plain getters and setters, and some of them
 * override PlayableModel accessors for id, links, download links, view count and ad data. On top
 * of storage it works out values on request: a combined program and video title, comma-joined
 * genre and type labels, and a number parsed from the duration string. Nothing derived is cached,
 * so each of those getters recomputes from the current fields. Equality compares every field
 * declared here, while toString gives only the id.
 */
package net.jalvatec.infrastructure.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.infrastructure.model.links.LinkModel;
import net.jalvatec.infrastructure.model.program.ProgramModel;
import net.jalvatec.infrastructure.model.links.VastModel;
import net.jalvatec.infrastructure.model.program.ProgramGenresModel;
import net.jalvatec.infrastructure.model.program.ProgramTypeModel;
import net.jalvatec.infrastructure.model.PlayableModel;

public class VideoModel extends PlayableModel implements Serializable {
    @SerializedName(value = "id")
    private int mId;
    /**
     * Filled from the JSON key "page_description", not "description", so renaming the key on
     * either side breaks deserialization.
     */
    @SerializedName(value = "page_description")
    private String mDescription;
    @SerializedName(value = "descriptor")
    private String mDescriptor;
    @SerializedName(value = "enable")
    private String mEnable;
    @SerializedName(value = "image_name")
    private String mImageName;
    @SerializedName(value = "picture_path")
    private String mPicturePath;
    @SerializedName(value = "name")
    private String mName;
    @SerializedName(value = "title")
    private String mVideoTitle;
    @SerializedName(value = "title_english")
    private String mVideoTitleEn;
    @SerializedName(value = "body")
    private String mBody;
    @SerializedName(value = "video_length")
    private String mVideoLength;
    /**
     * Raw text that getDuration parses; it may hold apostrophes and colon-separated numeric parts.
     */
    @SerializedName(value = "duration_mins")
    private String mDurationMins;
    /**
     * The JSON key is "vod_link", but this field is returned as the PlayableModel links.
     */
    @SerializedName(value = "vod_link")
    private List<LinkModel> mLinks;
    @SerializedName(value = "download_link")
    private List<LinkModel> mDownloadLinks;
    @SerializedName(value = "view_count")
    private int mViewCount;
    @SerializedName(value = "program")
    private ProgramModel mProgramModel;
    @SerializedName(value = "has_video")
    private int mHasVideo;
    @SerializedName(value = "keywords_english")
    private String mKeywordsEnglish;
    @SerializedName(value = "tags")
    private String mTags;
    /**
     * The JSON key is "ad_bank"; this field backs the overridden getVastModel and setVastModel.
     */
    @SerializedName(value = "ad_bank")
    private VastModel mVastModel;
    @SerializedName(value = "channel")
    private ChannelVideoModel mChannelVideoModel;
    @SerializedName(value = "program_genres")
    private List<ProgramGenresModel> mProgramGenresModels;
    @SerializedName(value = "program_types")
    private List<ProgramTypeModel> mProgramTypeModels;
    @SerializedName(value = "show_time")
    private String mShowTime;
    /**
     * A double, so equals compares it with Double.compare rather than ==.
     */
    @SerializedName(value = "file_size")
    private double mFileSize;

    /**
     * No-argument constructor; Gson can instantiate through it and then set the annotated fields
     * directly.
     */
    public VideoModel() {

    }

    public VideoModel(int id) {
        mId = id;
    }

    public VideoModel(int id, String description) {
        mId = id;
        mDescription = description;
    }

    /**
     * Leaves mId at 0 and every field not passed in at its default of null or 0.
     */
    public VideoModel(String description, String descriptor, String enable,
                      String imageName, String videoTitle,
                      String body, String videoLength, List<LinkModel> links,
                      int hasVideo) {
        mDescription = description;
        mDescriptor = descriptor;
        mEnable = enable;
        mImageName = imageName;
        mVideoTitle = videoTitle;
        mBody = body;
        mVideoLength = videoLength;
        mLinks = links;
        mHasVideo = hasVideo;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public void setId(int id) {
        mId = id;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescriptor() {
        return mDescriptor;
    }

    public void setDescriptor(String descriptor) {
        mDescriptor = descriptor;
    }

    public String getEnable() {
        return mEnable;
    }

    public void setEnable(String enable) {
        mEnable = enable;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String getPicturePath() {
        return mPicturePath;
    }

    public void setPicturePath(String picturePath) {
        mPicturePath = picturePath;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    public String getVideoTitleEn() {
        return mVideoTitleEn;
    }

    public void setVideoTitleEn(String videoTitleEn) {
        mVideoTitleEn = videoTitleEn;
    }

    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getVideoLength() {
        return mVideoLength;
    }

    public void setVideoLength(String videoLength) {
        mVideoLength = videoLength;
    }

    public String getDurationMins() {
        return mDurationMins;
    }

    public void setDurationMins(String durationMins) {
        mDurationMins = durationMins;
    }

    @Override
    public List<LinkModel> getLinks() {
        return mLinks;
    }

    @Override
    public void setLinks(List<LinkModel> links) {
        mLinks = links;
    }

    @Override
    public List<LinkModel> getDownloadLinks() {
        return mDownloadLinks;
    }

    @Override
    public void setDownloadLinks(List<LinkModel> downloadLinks) {
        mDownloadLinks = downloadLinks;
    }

    @Override
    public int getViewCount() {
        return mViewCount;
    }

    @Override
    public void setViewCount(int viewCount) {
        this.mViewCount = viewCount;
    }

    public ProgramModel getProgramModel() {
        return mProgramModel;
    }

    public void setProgramModel(ProgramModel programModel) {
        mProgramModel = programModel;
    }

    public int getHasVideo() {
        return mHasVideo;
    }

    public void setHasVideo(int hasVideo) {
        mHasVideo = hasVideo;
    }

    public String getKeywordsEnglish() {
        return mKeywordsEnglish;
    }

    public void setKeywordsEnglish(String keywordsEnglish) {
        mKeywordsEnglish = keywordsEnglish;
    }

    public String getTags() {
        return mTags;
    }

    public void setTags(String tags) {
        mTags = tags;
    }

    @Override
    public VastModel getVastModel() {
        return mVastModel;
    }

    @Override
    public void setVastModel(VastModel vastModel) {
        mVastModel = vastModel;
    }

    public ChannelVideoModel getChannelVideoModel() {
        return mChannelVideoModel;
    }

    public void setChannelVideoModel(ChannelVideoModel channelVideoModel) {
        mChannelVideoModel = channelVideoModel;
    }

    public List<ProgramGenresModel> getProgramGenresModels() {
        return mProgramGenresModels;
    }

    public void setProgramGenresModels(List<ProgramGenresModel> programGenresModels) {
        mProgramGenresModels = programGenresModels;
    }

    public List<ProgramTypeModel> getProgramTypeModels() {
        return mProgramTypeModels;
    }

    public void setProgramTypeModels(List<ProgramTypeModel> programTypeModels) {
        mProgramTypeModels = programTypeModels;
    }

    public String getShowTime() {
        return mShowTime;
    }

    public void setShowTime(String showTime) {
        mShowTime = showTime;
    }

    public double getFileSize() {
        return mFileSize;
    }

    public void setFileSize(double fileSize) {
        mFileSize = fileSize;
    }

    /**
     * Returns null when there is no program. Otherwise it joins the program title and the video
     * title with ": ", so program "X" and title "Y" give "X: Y". A null video title is written out
     * as the text "null".
     */
    public String getFullTitle() {
        if (getProgramModel() == null)
            return null;
        return getProgramModel().getTitle() + ": " + getVideoTitle();
    }

    /**
     * Builds a comma-separated list of each genre's getNameFa value, with no spaces. A null or
     * empty list gives "", and genres named "A" and "B" give "A,B".
     */
    public String getProgramGenresDescriptor() {
        String programGenresDescription = "";
        if (mProgramGenresModels != null) {
            for (ProgramGenresModel genre : mProgramGenresModels) {
                // A comma is added only once the accumulated text is non-empty. If the first name
                // is the empty string, the next name is therefore appended without a leading
                // comma.
                if (!programGenresDescription.equals("")) {
                    programGenresDescription += ",";
                }
                // A null name is appended as the text "null".
                programGenresDescription += genre.getNameFa();
            }
        }
        return programGenresDescription;
    }

    /**
     * Works the same way as getProgramGenresDescriptor but reads getTitleFa from each program
     * type. Types "A" and "B" give "A,B", and a null list gives "".
     */
    public String getProgramTypesDescriptor() {
        String programTypeDescription = "";
        if (mProgramTypeModels != null) {
            for (ProgramTypeModel programType : mProgramTypeModels) {
                if (!programTypeDescription.equals("")) {
                    programTypeDescription += ",";
                }
                programTypeDescription += programType.getTitleFa();
            }
        }
        return programTypeDescription;
    }

    /**
     * Parses mDurationMins into a long by treating its colon-separated parts as base-60 digits
     * that are scaled one extra power of 60. Any failure, such as a null duration
     * (NullPointerException) or a non-numeric or empty part (NumberFormatException), is caught and
     * gives 0.
     */
    public long getDuration() {
        try {
            // Apostrophes are removed first, so "45'" parses like "45".
            final String hms = getDurationMins().replace("'", "");
            // An empty string splits into a single empty token, and parseLong rejects it, so the
            // method returns 0.
            String[] tokens = hms.split(":");
            // the first token is weighted by 60^tokens.length, the last by 60
            int secondsToTake = tokens.length;
            long milliseconds = 0L;
            for (int i = 0; i < tokens.length; i++) {
                // Math.pow returns a double, so each product is a double and the compound +=
                // narrows it back to long. For example, "1:30" gives 60^2*1 + 60^1*30 = 3600 +
                // 1800 = 5400, and "45" gives 60*45 = 2700.
                milliseconds += Math.pow(60, secondsToTake--) * Long.parseLong(tokens[i]);
            }
            return milliseconds;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // VideoModel, even when every field matches.
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        final VideoModel videoModel = (VideoModel) other;
        // The primitive fields are checked first, and && stops at the first difference. Each
        // reference field counts as equal when both sides are null or when equals holds.
        return mId == videoModel.mId &&
                mViewCount == videoModel.mViewCount &&
                mHasVideo == videoModel.mHasVideo &&
                Double.compare(videoModel.mFileSize, mFileSize) == 0 &&
                (mDescription != null ? mDescription.equals(videoModel.mDescription) : videoModel.mDescription == null) &&
                (mDescriptor != null ? mDescriptor.equals(videoModel.mDescriptor) : videoModel.mDescriptor == null) &&
                (mEnable != null ? mEnable.equals(videoModel.mEnable) : videoModel.mEnable == null) &&
                (mImageName != null ? mImageName.equals(videoModel.mImageName) : videoModel.mImageName == null) &&
                (mPicturePath != null ? mPicturePath.equals(videoModel.mPicturePath) : videoModel.mPicturePath == null) &&
                (mName != null ? mName.equals(videoModel.mName) : videoModel.mName == null) &&
                (mVideoTitle != null ? mVideoTitle.equals(videoModel.mVideoTitle) : videoModel.mVideoTitle == null) &&
                (mVideoTitleEn != null ? mVideoTitleEn.equals(videoModel.mVideoTitleEn) : videoModel.mVideoTitleEn == null) &&
                (mBody != null ? mBody.equals(videoModel.mBody) : videoModel.mBody == null) &&
                (mVideoLength != null ? mVideoLength.equals(videoModel.mVideoLength) : videoModel.mVideoLength == null) &&
                (mDurationMins != null ? mDurationMins.equals(videoModel.mDurationMins) : videoModel.mDurationMins == null) &&
                (mLinks != null ? mLinks.equals(videoModel.mLinks) : videoModel.mLinks == null) &&
                (mDownloadLinks != null ? mDownloadLinks.equals(videoModel.mDownloadLinks) : videoModel.mDownloadLinks == null) &&
                (mProgramModel != null ? mProgramModel.equals(videoModel.mProgramModel) : videoModel.mProgramModel == null) &&
                (mKeywordsEnglish != null ? mKeywordsEnglish.equals(videoModel.mKeywordsEnglish) : videoModel.mKeywordsEnglish == null) &&
                (mTags != null ? mTags.equals(videoModel.mTags) : videoModel.mTags == null) &&
                (mVastModel != null ? mVastModel.equals(videoModel.mVastModel) : videoModel.mVastModel == null) &&
                (mChannelVideoModel != null ? mChannelVideoModel.equals(videoModel.mChannelVideoModel) : videoModel.mChannelVideoModel == null) &&
                (mProgramGenresModels != null ? mProgramGenresModels.equals(videoModel.mProgramGenresModels) : videoModel.mProgramGenresModels == null) &&
                (mProgramTypeModels != null ? mProgramTypeModels.equals(videoModel.mProgramTypeModels) : videoModel.mProgramTypeModels == null) &&
                (mShowTime != null ? mShowTime.equals(videoModel.mShowTime) : videoModel.mShowTime == null);
    }

    @Override
    public String toString() {
        return String.valueOf(mId);
    }
}
