package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A program genre as the server sends it, in Persian and English.
 */
public class GenreEntity implements Serializable {
    @SerializedName("name_fa")
    private String name;
    @SerializedName("name_en")
    private String nameEnglish;

    public String getName() {
        return name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }
}
