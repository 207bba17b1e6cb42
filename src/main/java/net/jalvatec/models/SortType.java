/*
 * Sort options built from the sort_type_array string resource, each paired with an ID.
 */
package net.jalvatec.models;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;

public class SortType
{
    /**
     * Nothing in this class uses this value; it is only exposed.
     */
    public static final int DEFAULT_SORT_TYPE = 4;

    public int ID;
    public String Title;

    public SortType(int id, String title)
    {
        ID = id;
        Title = title;
    }

    public SortType() { }

    /**
     * Each title's ID is its array index, so the third title gets ID 2; the list is read from the
     * program sort titles.
     */
    public static List<SortType> getTopestEpisodeSortTypeList()
    {
        String[] sortTypes = getTopestProgramSortTypeTitles();

        List<SortType> st = new ArrayList<>();
        for (int i=0; i<sortTypes.length; i++)
            st.add(new SortType(i, sortTypes[i]));

        return st;
    }

    public static String[] getTopestProgramSortTypeTitles()
    {
        return TW.resources.getStringArray(R.array.sort_type_array);
    }
}
