/*
 * Supplies two favorites tabs, programs and episodes, to a view pager, each backed by a new
 * ObjectListFragment with its own argument bundle. The tab ids sit in an array whose order after
 * AdapterUtils.reorderTabDirection decides which id each page position maps to. getItem and
 * getPageTitle both switch on that same array, so pages and titles stay aligned.
 */
package net.jalvatec.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.ObjectListFragment;

public class FavoritesContainerAdapter extends FragmentStatePagerAdapter {

    private static final int FAVORITE_PROGRAMS = 100;
    private static final int FAVORITE_EPISODES = 200;

    private static final int FAVORITE_TAB_COUNT = 2;
    private int[] FAVORITE_TABS = new int[FAVORITE_TAB_COUNT];

    public FavoritesContainerAdapter(FragmentManager fm) {
        super(fm);

        FAVORITE_TABS[0] = FAVORITE_PROGRAMS;
        FAVORITE_TABS[1] = FAVORITE_EPISODES;
        // The reordered array replaces the original, so position 0 holds whichever id comes first
        // after reordering, not necessarily programs.
        FAVORITE_TABS = AdapterUtils.reorderTabDirection(FAVORITE_TABS);
    }

    @Override
    public int getCount() {
        return FAVORITE_TAB_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle args;
        // Any id other than the two known ones falls to default and yields a null fragment.
        switch (FAVORITE_TABS[position]) {
            case FAVORITE_PROGRAMS:
                fragment = new ObjectListFragment();
                args = new Bundle();
                args.putInt("list_render", 2);
                args.putInt("list_type", 2);
                args.putInt("retrieve_type", 3);
                args.putInt("offline_type", 0);
                fragment.setArguments(args);
                break;
            // Episodes set only retrieve_type and offline_type, leaving list_render and list_type
            // out of the bundle.
            case FAVORITE_EPISODES:
                fragment = new ObjectListFragment();
                args = new Bundle();
                args.putInt("retrieve_type", 3);
                args.putInt("offline_type", 0);
                fragment.setArguments(args);
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (FAVORITE_TABS[position]) {
            case FAVORITE_PROGRAMS:
                title = TW.resources.getString(R.string.favorite_tab_programs);
                break;
            case FAVORITE_EPISODES:
                title = TW.resources.getString(R.string.favorite_tab_segments);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Returns 1 when the rtlLanguage flag is set and 0 otherwise, so with two tabs an RTL layout
     * opens on the second slot.
     */
    public int getDefaultTabPosition() {
        return TW.rtlLanguage ? 1 : 0;
    }

}
