/*
 * Holds one feed entry as Gson maps it through the @SerializedName keys: a type string, a click
 * id, a title, an icon, a link with its title, and a list of items whose element type T depends on
 * the entry's type.
 */
package net.jalvatec.infrastructure.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataModel<T> {
    @SerializedName("type")
    private String mType;
    @SerializedName("click_id")
    private String mClickId;
    /**
     * T is not checked at runtime, because HomeFragment replaces this list through setItems with a
     * raw List of typed models chosen by mType.
     */
    @SerializedName("items")
    private List<T> mItems;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("icon")
    private String mIconURI;
    @SerializedName("uri")
    private String mUri;
    @SerializedName("uri_title")
    private String mUriTitle;

    public DataModel() {

    }

    /**
     * Sets five of the seven fields, so uri and uri_title stay null until a setter or Gson fills
     * them.
     */
    public DataModel(String mType, String mClickId, List<T> mItems, String mTitle, String mIconURI) {
        this.mType = mType;
        this.mClickId = mClickId;
        this.mItems = mItems;
        this.mTitle = mTitle;
        this.mIconURI = mIconURI;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getClickId() {
        return mClickId;
    }

    public void setClickId(String mClickId) {
        this.mClickId = mClickId;
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> mItems) {
        this.mItems = mItems;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getIconURI() {
        return mIconURI;
    }

    public void setIconURI(String mIconURI) {
        this.mIconURI = mIconURI;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
    }

    public String getUriTitle() {
        return mUriTitle;
    }

    public void setUriTitle(String mUriTitle) {
        this.mUriTitle = mUriTitle;
    }
}
