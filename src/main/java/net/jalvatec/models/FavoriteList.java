/*
 * A public favorites list read from JSON, with id, name, descriptor and rate.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class FavoriteList {

    @SerializedName("id")
    public long ID;

    @SerializedName("name_fa")
    public String Name;

    @SerializedName("url_descriptor")
    public String Descriptor;

    @SerializedName("rate")
    public double Rate;

    public FavoriteList(long id, String name, String descriptor) {
        ID = id;
        Name = name;
        Descriptor = descriptor;
    }

    public FavoriteList() {

    }
    @Override
    public String toString(){
        // For example, id 5 named "Top" gives "5 - Top".
        return ID + " - " + Name;
    }

}
