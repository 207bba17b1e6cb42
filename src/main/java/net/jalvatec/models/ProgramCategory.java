/*
 * A program category from JSON with its genres, able to list them with or without a made-up "all
 * genres" entry first.
 */
package net.jalvatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;

public class ProgramCategory {

    @SerializedName("id")
    public long ID;

    @SerializedName("title_fa")
    public String Name;

    @SerializedName("genres")
    public List<Genre> GenreList;

    /**
     * Leaves GenreList null, so getGenreList(true) would throw on a category built this way.
     */
    public ProgramCategory(long id, String name) {
        ID = id;
        Name = name;
    }

    public ProgramCategory(long id, String name, List<Genre> genres) {
        ID = id;
        Name = name;
        GenreList = genres;
    }

    public ProgramCategory() {
        // Starts an empty genre list; JSON that has a "genres" key replaces it.
        GenreList = new ArrayList<Genre>();
    }

    /**
     * With isAllIncluded, returns a new list with an id -1 "all" genre ahead of the stored genres.
     * Without it, returns the category's own list, so changes the caller makes to that list change
     * the category too.
     */
    public List<Genre> getGenreList(boolean isAllIncluded) {
        List<Genre> genres = new ArrayList<Genre>();
        if (isAllIncluded) {
            genres.add(new Genre(ModelUtils.ALL_GENRE_ID, TW.resources.getString(R.string.all_genres)));
            for (Genre genre : this.GenreList) {
                genres.add(genre);
            }
            return genres;
        } else
            return this.GenreList;
    }

    @Override
    public String toString() {
        return (this.Name);
    }

}
