/*
 * Gson-mapped programme-guide entry: a numeric id, a display name, a start time and a length kept
 * as unparsed strings, plus an integer live flag.
 */
package net.jalvatec.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpgEntity implements Serializable {
    @SerializedName(value = "") private long id;
    @SerializedName(value = "length") private String length;
    /**
     * The JSON key is "name_item", while the accessors are getName and setName.
     */
    @SerializedName(value = "name_item") private String name;
    @SerializedName(value = "start_time") private String startTime;
    /**
     * Integer flag rather than boolean; stays 0 when the JSON omits "is_live".
     */
    @SerializedName(value = "is_live") private int isLive = 0;

    public long getId() {
        return id;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
