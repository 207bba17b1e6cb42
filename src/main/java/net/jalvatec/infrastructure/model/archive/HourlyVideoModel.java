/*
 * Carries one archived video entry that Gson fills from JSON, with no database mapping. JSON keys
 * differ from field names in three places: "page_description" fills the description, "title" fills
 * the video title and "vod_link" fills the link. The nested "program" object is turned into a
 * ProgramModel, and the class is Serializable so an instance can be passed whole through Java
 * serialization.
 */
package net.jalvatec.infrastructure.model.archive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.jalvatec.infrastructure.model.program.ProgramModel;

public class HourlyVideoModel implements Serializable {

    @SerializedName(value = "picture_path")
    private String mPicturePath;

    /**
     * Kept as the string from JSON rather than a number, so callers compare it as text.
     */
    @SerializedName(value = "enable")
    private String mEnable;

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "id")
    private int mId;

    @SerializedName(value = "page_description")
    private String mDescription;

    @SerializedName(value = "title")
    private String mVideoTitle;

    @SerializedName(value = "vod_link")
    private String mLink;

    @SerializedName(value = "view_count")
    private int mViewCount;

    /**
     * Java serialization of this object also writes this nested model, which therefore has to be
     * serializable itself or writing fails with NotSerializableException.
     */
    @SerializedName(value = "program")
    private ProgramModel mProgramModel;

    public HourlyVideoModel() {
    }

    public HourlyVideoModel(int mId) {
        this.mId = mId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getEnable() {
        return mEnable;
    }

    public void setEnable(String mEnable) {
        this.mEnable = mEnable;
    }

    public String getPicturePath() {
        return mPicturePath;
    }

    public void setPicturePath(String mPicturePath) {
        this.mPicturePath = mPicturePath;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    public void setVideoTitle(String mVideoTitle) {
        this.mVideoTitle = mVideoTitle;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int mViewCount) {
        this.mViewCount = mViewCount;
    }

    public ProgramModel getProgramModel() {
        return mProgramModel;
    }

    public void setProgramModel(ProgramModel mProgramModel) {
        this.mProgramModel = mProgramModel;
    }
}
