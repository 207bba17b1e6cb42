/*
 * Holds one promotion both as an object that Gson fills from JSON and as a row of the OrmLite
 * table "promotion", with each field carrying its JSON key and its column name side by side. Every
 * JSON key matches its column name except the identifier, which is "id" in JSON and "_id" in the
 * table. Values are kept as received: dates, type codes and image paths stay strings and the flags
 * stay ints, with no parsing or checks. The accessors only read and write single fields, so an
 * object loaded from JSON can be stored as it is and read back with the same values.
 */
package net.jalvatec.infrastructure.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "promotion")
public class PromotionModel {

    /**
     * Primary key of the table, so OrmLite identifies a stored promotion by this value alone, and
     * two promotions with the same id map to the same row.
     */
    @SerializedName(value = "id")
    @DatabaseField(columnName = "_id", id = true)
    private int mId;

    @SerializedName(value = "title")
    @DatabaseField(columnName = "title")
    private String mTitle;

    @SerializedName(value = "category")
    @DatabaseField(columnName = "category")
    private String mCategory;

    /**
     * Kept as the raw text from JSON and stored the same way; nothing in this class parses or
     * compares it.
     */
    @SerializedName(value = "valid_from")
    @DatabaseField(columnName = "valid_from")
    private String mValidFrom;

    /**
     * Holds the value of the "valid_to" key and column; getmLinkTo and setmLinkTo are its
     * accessors, separate from getLink and setLink, which use mLink.
     */
    @SerializedName(value = "valid_to")
    @DatabaseField(columnName = "valid_to")
    private String mLinkTo;

    @SerializedName(value = "occasion")
    @DatabaseField(columnName = "occasion")
    private String mOccasion;

    @SerializedName(value = "description_en")
    @DatabaseField(columnName = "description_en")
    private String mDescriptionEnglish;

    @SerializedName(value = "description_fa")
    @DatabaseField(columnName = "description_fa")
    private String mDescriptionFarsi;

    @SerializedName(value = "link")
    @DatabaseField(columnName = "link")
    private String mLink;

    @SerializedName(value = "type")
    @DatabaseField(columnName = "type")
    private String mType;

    @SerializedName(value = "image_path")
    @DatabaseField(columnName = "image_path")
    private String mImageUrl;

    @SerializedName(value = "image_path_large")
    @DatabaseField(columnName = "image_path_large")
    private String mImageLargeUrl;

    @SerializedName(value = "image_path_small")
    @DatabaseField(columnName = "image_path_small")
    private String mImageSmallUrl;

    @SerializedName(value = "play_time")
    @DatabaseField(columnName = "play_time")
    private String mPlayTime;

    @SerializedName(value = "obj_type")
    @DatabaseField(columnName = "obj_type")
    private String mObjType;

    /**
     * Int flags; when a JSON object lacks the key, Gson keeps the value left by the no-argument
     * constructor, which is 0.
     */
    @SerializedName(value = "enable")
    @DatabaseField(columnName = "enable")
    private int mEnable;

    @SerializedName(value = "is_mobile")
    @DatabaseField(columnName = "is_mobile")
    private int mIsMobile;

    /**
     * OrmLite builds each row it loads from the table through this no-argument constructor, and
     * Gson uses it as well when it is present, so it has to stay.
     */
    public PromotionModel() {
    }

    public PromotionModel(int mId, String mTitle, String mImageUrl) {
        this.mId = mId;
        this.mImageUrl = mImageUrl;
    }

    /**
     * Concatenates the id and the Farsi description, so a promotion with id 7 and no description
     * prints as "7 - null".
     */
    public String toString() {
        return mId + " - " + mDescriptionFarsi;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getmCategory() {
        return mCategory;
    }

    public void setmCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getmValidFrom() {
        return mValidFrom;
    }

    public void setmValidFrom(String mValidFrom) {
        this.mValidFrom = mValidFrom;
    }

    public String getmObjType() {
        return mObjType;
    }

    public void setmObjType(String mObjType) {
        this.mObjType = mObjType;
    }

    public String getmImageLargeUrl() {
        return mImageLargeUrl;
    }

    public void setmImageLargeUrl(String mImageLargeUrl) {
        this.mImageLargeUrl = mImageLargeUrl;
    }

    public String getDescriptionFarsi() {
        return mDescriptionFarsi;
    }

    public void setDescriptionFarsi(String mDescriptionFarsi) {
        this.mDescriptionFarsi = mDescriptionFarsi;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescriptionEnglish() {
        return mDescriptionEnglish;
    }

    public void setmDescriptionEnglish(String mDescriptionEnglish) {
        this.mDescriptionEnglish = mDescriptionEnglish;
    }

    public int getmEnable() {
        return mEnable;
    }

    public void setmEnable(int mEnable) {
        this.mEnable = mEnable;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    public String getmLinkTo() {
        return mLinkTo;
    }

    public void setmLinkTo(String mLinkTo) {
        this.mLinkTo = mLinkTo;
    }

    public String getmImageSmallUrl() {
        return mImageSmallUrl;
    }

    public void setmImageSmallUrl(String mImageSmallUrl) {
        this.mImageSmallUrl = mImageSmallUrl;
    }

    public String getmOccasion() {
        return mOccasion;
    }

    public void setmOccasion(String mOccasion) {
        this.mOccasion = mOccasion;
    }

    public String getmPlayTime() {
        return mPlayTime;
    }

    public void setmPlayTime(String mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getmIsMobile() {
        return mIsMobile;
    }

    public void setmIsMobile(int mIsMobile) {
        this.mIsMobile = mIsMobile;
    }

}
