package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendEntity implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name_en")
    private String nameEnglish;

    @SerializedName("name_fa")
    private String nameFarsi;

    @SerializedName("description")
    private String description;

    @SerializedName("child_description")
    private String childDescription;

    @SerializedName("url_descriptor")
    private String urlDescriptor;

    @SuppressWarnings("unused")
    public TrendEntity() {
    }

    /**
     * Sets just the id and urlDescriptor, leaving the names and descriptions null until they are
     * set.
     */
    @SuppressWarnings("unused")
    public TrendEntity(int id, String urlDescriptor) {
        this.id = id;
        this.urlDescriptor = urlDescriptor;
    }

    public String getChildDescription() {
        return childDescription;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNameFarsi() {
        return nameFarsi;
    }

    public String getUrlDescriptor() {
        return urlDescriptor;
    }

    public void setChildDescription(String childDescription) {
        this.childDescription = childDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public void setNameFarsi(String nameFarsi) {
        this.nameFarsi = nameFarsi;
    }

    public void setUrlDescriptor(String urlDescriptor) {
        this.urlDescriptor = urlDescriptor;
    }

    /**
     * Prints the id and the Farsi name, giving 3 - null when the name is unset, because string
     * concatenation renders null as null.
     */
    @Override
    public String toString() {
        return getId() + " - " + getNameFarsi();
    }
}
