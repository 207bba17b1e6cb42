package net.jalvatec.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.ObjectRecyclerFragment;

/**
 * Pager with exactly two search tabs, episodes and programs. Their order may be changed by
 * AdapterUtils.reorderTabDirection.
 */
public class SearchContainerAdapter extends FragmentStatePagerAdapter {
    /**
     * specifiers to depict search types
     */
    private static final int SEARCH_EPISODES = 100;
    private static final int SEARCH_PROGRAMS = 200;
    private static final int SEARCH_TAB_COUNT = 2;
    // Search Query
    private String searchQuery;
    // Holds the array of search types in integers
    private int[] SEARCH_TABS;

    public SearchContainerAdapter(FragmentManager fm, String searchQuery) {
        super(fm);

        this.searchQuery = searchQuery;
        SEARCH_TABS = new int[SEARCH_TAB_COUNT];
        SEARCH_TABS[0] = SEARCH_EPISODES;
        SEARCH_TABS[1] = SEARCH_PROGRAMS;
        // Positions map to search types only through SEARCH_TABS after reordering, so getItem and
        // getPageTitle must read through this array rather than assume an order.
        SEARCH_TABS = AdapterUtils.reorderTabDirection(SEARCH_TABS);
    }

    /**
     * getItem method gets the search type from the stored integer from search tabs
     * and instantiates a fragment of that type.
     * The web service method and the search query are passed to the fragment
     * as arguments. Fragment is returned to the view
     * @param position Specific position of the required fragment
     * @return Fragment with its web service arguments set, or null for an unknown tab
     */
    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        Bundle args = new Bundle();
        // Fragment that lists the search results
        ObjectRecyclerFragment fragToRet;
        // position must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException.
        switch (SEARCH_TABS[position]) {
            // Putting the correct web service call type in the bundle,
            // that were passed as arguments to the fragment
            case SEARCH_PROGRAMS:
                fragToRet = new ObjectRecyclerFragment();
                // The fragment receives a key followed by its value.
                String[] webserviceArgs = new String[2];
                webserviceArgs[0] = "search_query";
                webserviceArgs[1] = searchQuery;

                // Only the programs tab sets render_type and is_episode. The episodes tab leaves
                // them to the fragment's own defaults.
                args.putInt("render_type", 0);
                args.putBoolean("is_episode", false);
                args.putString(
                        "webservice_method", "/programs/getSearchPrograms");
                args.putStringArray("webservice_args", webserviceArgs);
                fragToRet.setArguments(args);
                result = fragToRet;
                break;
            case SEARCH_EPISODES:
                result = new ObjectRecyclerFragment();
                String[] rawParams = new String[2];
                rawParams[0] = "search_query";
                rawParams[1] = searchQuery;

                args.putString(
                        "webservice_method", "/programs/getSearchEpisodes");
                args.putStringArray("webservice_args", rawParams);
                result.setArguments(args);
                break;
        }
        return result;
    }

    /**
     * Depends only on TW.rtlLanguage, not on how SEARCH_TABS was reordered.
     */
    public int getDefaultTabPosition(){
        return TW.rtlLanguage ? 1 : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (SEARCH_TABS[position]) {
            case SEARCH_PROGRAMS:
                return TW.resources.getString(R.string.programs);
            case SEARCH_EPISODES:
                return TW.resources.getString(R.string.program_episodes);
        }
        // Reached only for a tab type not handled above.
        return null;
    }

    @Override
    public int getCount() {
        return SEARCH_TAB_COUNT;
    }

}
