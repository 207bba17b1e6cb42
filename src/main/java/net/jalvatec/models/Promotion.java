/*
 * Promotion entry read by Gson, with ID, description, image path and link URL; toString gives "ID
 * - description".
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

public class Promotion
{
    @SerializedName("id") public Long ID;
    @SerializedName("description_fa") public String Descryption;
    @SerializedName("image_path") public String ImagePath;
    @SerializedName("link") public String LinkURL;


    public String toString()
    {
        return ID + " - " + Descryption;
    }
}
