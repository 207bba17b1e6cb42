/*
 * Carries one program as Gson fills it from JSON, including its channel object and lists of genre
 * and type models. Two helpers flatten those lists into comma-joined strings. Each field's JSON
 * key comes from its @SerializedName annotation, so renaming a Java field changes nothing, but
 * editing a key string changes which JSON value lands in that field. Java serialization of an
 * instance also writes the nested models, so those types must be serializable as well.
 */
package net.jalvatec.infrastructure.model.program;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.jalvatec.infrastructure.model.video.ChannelVideoModel;

public class ProgramModel implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("cover_image_name")
    private String mCoverImageName;
    @SerializedName("title")
    private String mTitle;
    /**
     * The singleton flag is kept as the raw integer from JSON, not converted to a boolean.
     */
    @SerializedName("is_singleton")
    private int mIsSingleton;
    @SerializedName("title_english")
    private String mTitleEnglish;
    @SerializedName("channel_id")
    private String mChannelId;
    @SerializedName("background_image_name")
    private String mBackgroundImageName;
    /**
     * The view count stays text exactly as received; nothing here parses it as a number.
     */
    @SerializedName("view_count")
    private String mViewCount;
    @SerializedName("channel_obj")
    private ChannelVideoModel mChannelObjModel;
    @SerializedName("program_genres")
    private List<ProgramGenresModel> mProgramGenresModels;
    @SerializedName("program_types")
    private List<ProgramTypeModel> mProgramTypeModels;
    @SerializedName("summary_fa")
    private String mSummaryFarsi;
    @SerializedName("tags")
    private String mTags;

    /**
     * Gives an instance with id 0, flag 0 and every reference field null; Gson can use it when
     * building objects from JSON.
     */
    public ProgramModel() {
    }

    /**
     * Only the id is set, so equals against a fully loaded program with the same id returns false.
     */
    public ProgramModel(int id) {
        mId = id;
    }

    /**
     * Sets only the listed fields; view count, channel object, both lists, summary and tags stay
     * null.
     */
    public ProgramModel(int id, String programName, String imageCoverName, String title, int programSingle
            , String titleEnglish, String channelId, String backGround) {
        mId = id;
        mCoverImageName = imageCoverName;
        mTitle = title;
        mIsSingleton = programSingle;
        mTitleEnglish = titleEnglish;
        mChannelId = channelId;
        mBackgroundImageName = backGround;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getCoverImageName() {
        return mCoverImageName;
    }

    public void setCoverImageName(String imageName) {
        mCoverImageName = imageName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getIsSingleton() {
        return mIsSingleton;
    }

    public void setIsSingleton(int singleton) {
        mIsSingleton = singleton;
    }

    public String getTitleEnglish() {
        return mTitleEnglish;
    }

    public void setTitleEnglish(String titleEnglish) {
        mTitleEnglish = titleEnglish;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public String getBackgroundImageName() {
        return mBackgroundImageName;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        mBackgroundImageName = backgroundImageName;
    }

    public String getViewCount() {
        return mViewCount;
    }

    public void setViewCount(String viewCount) {
        mViewCount = viewCount;
    }

    public ChannelVideoModel getChannelObjModel() {
        return mChannelObjModel;
    }

    public void setChannelObjModel(ChannelVideoModel channelObjModel) {
        mChannelObjModel = channelObjModel;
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

    public String getSummaryFarsi() {
        return mSummaryFarsi;
    }

    public void setSummaryFarsi(String summaryFarsi) {
        mSummaryFarsi = summaryFarsi;
    }

    public String getTags() {
        return mTags;
    }

    public void setTags(String tags) {
        mTags = tags;
    }

    /**
     * Builds the genre string from the English names in list order, with commas and no spaces:
     * genres Drama and Comedy give "Drama,Comedy". A null or empty list gives the empty string.
     */
    public String getProgramGenresDescriptor() {
        String result = "";
        if (mProgramGenresModels != null) {
            for (ProgramGenresModel programGenresModel : mProgramGenresModels) {
                // The separator test looks at the text built so far. A leading empty name
                // therefore adds nothing and no comma, so "" then "Drama" gives "Drama". A null
                // name is appended as the text null by string concatenation.
                if (!result.equals("")) {
                    result += ",";
                }
                result += programGenresModel.getNameEn();
            }
        }

        return result;
    }

    /**
     * Works like the genre helper but joins each type's descriptor field rather than a title.
     * Types with descriptors A and B give "A,B".
     */
    public String getProgramTypesDescriptor() {
        String result = "";
        if (mProgramTypeModels != null) {
            for (ProgramTypeModel programTypeModel : mProgramTypeModels) {
                if (!result.equals("")) {
                    result += ",";
                }
                result += programTypeModel.getDescriptor();
            }
        }

        return result;
    }

    /**
     * Compares every field, including the nested channel object and both lists. List.equals
     * matches elements pairwise in order, so the same genres in a different order make two
     * programs unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramModel that = (ProgramModel) o;

        if (mId != that.mId) return false;
        if (mIsSingleton != that.mIsSingleton) return false;
        if (mCoverImageName != null ? !mCoverImageName.equals(that.mCoverImageName)
                : that.mCoverImageName != null)
            return false;
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mTitleEnglish != null ? !mTitleEnglish.equals(that.mTitleEnglish)
                : that.mTitleEnglish != null)
            return false;
        if (mChannelId != null ? !mChannelId.equals(that.mChannelId)
                : that.mChannelId != null)
            return false;
        if (mBackgroundImageName != null ? !mBackgroundImageName.equals(that
                .mBackgroundImageName) : that.mBackgroundImageName != null)
            return false;
        if (mChannelObjModel != null ? !mChannelObjModel.equals(that.mChannelObjModel)
                : that.mChannelObjModel != null)
            return false;
        if (mProgramGenresModels != null ? !mProgramGenresModels.equals(that.mProgramGenresModels)
                : that.mProgramGenresModels != null)
            return false;
        if (mViewCount != null ? !mViewCount
                .equals(that.mViewCount) : that.mViewCount != null)
            return false;
        if (mProgramTypeModels != null ? !mProgramTypeModels.equals(that.mProgramTypeModels)
                : that.mProgramTypeModels != null)
            return false;
        if (mSummaryFarsi != null ? !mSummaryFarsi.equals(that.mSummaryFarsi)
                : that.mSummaryFarsi != null)
            return false;
        // The double negation returns true only when both tags are null or both are equal strings.
        return !(mTags != null ? !mTags.equals(that.mTags) : that.mTags != null);

    }
}
