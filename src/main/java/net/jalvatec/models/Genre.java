/*
 * A genre's id and name, read from JSON or built as the "all genres" entry.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class Genre{

    @SerializedName("id")
    public long ID;

    @SerializedName("name_fa")
    public String Name;

    public Genre(long id, String name) {
        ID = id;
        Name = name;
    }

    public Genre() {

    }
}
