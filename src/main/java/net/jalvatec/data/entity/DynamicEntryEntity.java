/*
 * Generic section of a dynamic page as parsed by Gson: a title, a link and its title, a
 * background, an icon, a type string and a list of items of the caller's element type. The
 * ENTRY_TYPE constants name type strings to compare with getType.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicEntryEntity<T> {

    public static final String ENTRY_TYPE_CHANNEL = "channel";
    /**
     * Holds the same string as ENTRY_TYPE_CHANNEL, so an entry whose type is "channel" matches
     * both constants.
     */
    public static final String ENTRY_TYPE_LIVE = "channel";
    public static final String ENTRY_TYPE_EPISODE = "episode";
    public static final String ENTRY_TYPE_EPISODE_POSTER = "episode-poster";
    public static final String ENTRY_TYPE_PROGRAM = "program";
    public static final String ENTRY_TYPE_PROGRAM_POSTER = "program-poster";
    public static final String ENTRY_TYPE_PROMOTION = "promotion";
    public static final String ENTRY_TYPE_TREND = "trend";
    public static final String ENTRY_TYPE_TREND_BREADCRUMB = "trend-breadcrumb";

    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private String uri;
    @SerializedName("uri_title")
    private String uriTitle;
    @SerializedName("background")
    private String background;
    @SerializedName("icon")
    private String iconUri;
    @SerializedName("type")
    private String type;
    /**
     * Gson learns T only from the Type it is given, such as a TypeToken; parsing with the raw
     * class leaves the elements as generic maps rather than T.
     */
    @SerializedName("items")
    private List<T> items;

    public String getBackground() {
        return background;
    }

    public String getIconUri() {
        return iconUri;
    }

    public List<T> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getUriTitle() {
        return uriTitle;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriTitle(String uriTitle) {
        this.uriTitle = uriTitle;
    }
}
