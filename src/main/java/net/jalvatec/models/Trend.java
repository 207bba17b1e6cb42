/*
 * Trend reply read by Gson: child trends from "trends", parents from "parents" and episodes from
 * "items". A list whose key is missing stays null.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trend {
    @SerializedName("trends")
    private List<FavoriteList> trends;
    @SerializedName("parents")
    private List<FavoriteList> parents;
    @SerializedName("items")
    private List<ProgramEpisode> episodes;

    public List<FavoriteList> getChildTrends() {
        return trends;
    }

    public List<FavoriteList> getParents() {
        return parents;
    }

    public List<ProgramEpisode> getEpisodes() {
        return episodes;
    }

    /**
     * Replaces the episode list read from "items", for example after filtering it.
     */
    public void setEpisodes(List<ProgramEpisode> episodes) {
        this.episodes = episodes;
    }
}
