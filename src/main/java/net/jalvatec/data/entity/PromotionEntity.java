package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Maps the class to the table promotion, and ORMLite reads and writes the annotated fields
 * directly rather than going through the getters and setters.
 */
@DatabaseTable(tableName = "promotion")
public class PromotionEntity {

    /**
     * The JSON id becomes the primary key in column _id, so the server's id identifies the stored
     * row and must be unique within the table.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "_id", id = true)
    private int id;

    /**
     * image_path, image_path_large and image_path_small are three separate columns, and the
     * getters return each as given with no fallback between sizes.
     */
    @SerializedName("image_path")
    @DatabaseField(columnName = "image_path")
    private String imageUrl;

    @SerializedName("image_path_large")
    @DatabaseField(columnName = "image_path_large")
    private String imageLargeUrl;

    @SerializedName("title")
    @DatabaseField(columnName = "title")
    private String title;

    @SerializedName("link")
    @DatabaseField(columnName = "link")
    private String link;

    @SerializedName("type")
    @DatabaseField(columnName = "type")
    private String type;

    @SerializedName("description_fa")
    @DatabaseField(columnName = "description_fa")
    private String descriptionFarsi;

    @SerializedName("description_en")
    @DatabaseField(columnName = "description_en")
    private String descriptionEnglish;

    /**
     * isMobile and enable are kept as raw ints from the JSON, and nothing here restricts them to
     * particular values.
     */
    @SerializedName("is_mobile")
    @DatabaseField(columnName = "is_mobile")
    private int isMobile;

    @SerializedName("play_time")
    @DatabaseField(columnName = "play_time")
    private String playTime;

    /**
     * The validity bounds are stored as text rather than date types, so any database ordering on
     * these columns follows string order.
     */
    @SerializedName("valid_to")
    @DatabaseField(columnName = "valid_to")
    private String validTo;

    @SerializedName("valid_from")
    @DatabaseField(columnName = "valid_from")
    private String validFrom;

    @SerializedName("category")
    @DatabaseField(columnName = "category")
    private String category;

    @SerializedName("occasion")
    @DatabaseField(columnName = "occasion")
    private String occasion;

    @SerializedName("enable")
    @DatabaseField(columnName = "enable")
    private int enable;

    @SerializedName("image_path_small")
    @DatabaseField(columnName = "image_path_small")
    private String imageUrlSmall;

    @SerializedName("obj_type")
    @DatabaseField(columnName = "obj_type")
    private String objType;

    /**
     * ORMLite needs this no-argument constructor to build instances when reading rows, and Gson
     * uses it when present before filling fields by reflection.
     */
    @SuppressWarnings("unused")
    public PromotionEntity() {
    }

    /**
     * Sets only the id, title and imageUrl, so every other string stays null and both ints stay 0
     * until set.
     */
    @SuppressWarnings("unused")
    public PromotionEntity(int id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getDescriptionEnglish() {
        return descriptionEnglish;
    }

    public String getDescriptionFarsi() {
        return descriptionFarsi;
    }

    public int getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public int getIsMobile() {
        return isMobile;
    }

    public String getLink() {
        return link;
    }

    public String getObjType() {
        return objType;
    }

    public String getOccasion() {
        return occasion;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescriptionEnglish(String descriptionEnglish) {
        this.descriptionEnglish = descriptionEnglish;
    }

    public void setDescriptionFarsi(String descriptionFarsi) {
        this.descriptionFarsi = descriptionFarsi;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    /**
     * Shows the id and the Farsi description, for example 7 - null when no description was set.
     */
    @Override
    public String toString() {
        return getId() + " - " + getDescriptionFarsi();
    }
}
