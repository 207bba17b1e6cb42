/*
 * Describes one ad source, read by Gson from JSON keys and stored by ORMLite in the ad_banks
 * table: a tag URL, a percentage and a target type. Only the id, description, percentage and tag
 * URL have getters, and only the tag URL can be changed after construction.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ad_banks")
public class AdBank {
    /**
     * The values a targetType may hold; these two are not final, unlike FIELD_TARGET_TYPE.
     */
    public static String TARGET_TYPE_VOD = "vod";
    public static String TARGET_TYPE_LIVE = "live";

    /**
     * Matches the targetType field name, which ORMLite uses as the column name unless one is
     * given, so queries can filter on it.
     */
    public static final String FIELD_TARGET_TYPE = "targetType";

    @SerializedName("id")
    @DatabaseField
    private long id;

    @SerializedName("description")
    @DatabaseField
    private String description;

    @SerializedName("tag_url")
    @DatabaseField
    private String tagUrl;

    /**
     * A percentage read from "prob_percent"; no range is checked here.
     */
    @SerializedName("prob_percent")
    @DatabaseField
    private int probPercent;

    @SerializedName("target")
    @DatabaseField
    private String targetType;

    public AdBank() {
    }

    public AdBank(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    /**
     * Always sets id to 1, whatever the description and URL.
     */
    public AdBank(String description, String tagUrl, int prob) {
        this.id = 1;
        this.description = description;
        this.tagUrl = tagUrl;
        this.probPercent = prob;
    }

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getProbPercent() {
        return probPercent;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String url) {
        this.tagUrl = url;
    }
}
