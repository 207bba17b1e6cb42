/*
 * Holds one trend node as Gson reads it from JSON keys such as id, name_fa and url_descriptor, and
 * is Serializable so it can be passed around whole. Because it holds a list of child TrendModel
 * objects, trends can form a tree.
 */
package net.jalvatec.infrastructure.model.trends;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrendModel implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("name_fa")
    private String mNameFarsi;
    @SerializedName("child_description")
    private String mChildDesc;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("name_en")
    private String mNameEnglish;
    /**
     * This field has no SerializedName, so Gson matches it by the field name itself rather than a
     * snake_case key; it stays null until set.
     */
    private List<TrendModel> mTrendModelList;
    @SerializedName("url_descriptor")
    private String mUrlDescriptor;

    public TrendModel() {
    }

    /**
     * Builds a partial trend with only an id and a url descriptor; names, descriptions and
     * children stay null.
     */
    public TrendModel(int trendId, String urlDescriptor) {
        mId = trendId;
        mUrlDescriptor = urlDescriptor;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getNameFarsi() {
        return mNameFarsi;
    }

    public void setNameFarsi(String name_fa) {
        this.mNameFarsi = name_fa;
    }

    public String getChildDesc() {
        return mChildDesc;
    }

    public void setChildDesc(String child_description) {
        this.mChildDesc = child_description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getNameEnglish() {
        return mNameEnglish;
    }

    public void setNameEnglish(String name_en) {
        this.mNameEnglish = name_en;
    }

    public List<TrendModel> getTrendModelList() {
        return mTrendModelList;
    }

    public void setTrendModelList(List<TrendModel> trendModelList) {
        this.mTrendModelList = trendModelList;
    }

    public String getUrlDescriptor() {
        return mUrlDescriptor;
    }

    public void setUrlDescriptor(String url_descriptor) {
        this.mUrlDescriptor = url_descriptor;
    }

    @Override
    public String toString() {
        // Joins the id and the Farsi name, so id 7 with no name set gives "7 - null".
        return mId + " - " + mNameFarsi;
    }
}
