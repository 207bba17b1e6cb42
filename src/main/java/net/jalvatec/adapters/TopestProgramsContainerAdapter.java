/*
 * Pager adapter that shows three program-section tabs. The constructor fills TOPEST_TABS with
 * section ids and hands the array to AdapterUtils.reorderTabDirection, whose result replaces it.
 * getItem and getPageTitle both read that array by position, so a page and its title always refer
 * to the same section id. Each page is a new TopestProgramsSectionFragment that carries its id
 * under the key "topest_section".
 */
package net.jalvatec.adapters;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.TopestProgramsSectionFragment;

public class TopestProgramsContainerAdapter extends FragmentStatePagerAdapter {
    private static final int TOPEST_TAB_COUNT = 3;
    private int[] TOPEST_TABS = new int[TOPEST_TAB_COUNT];

    public TopestProgramsContainerAdapter(FragmentManager fm) {
        super(fm);
        TOPEST_TABS[0] = 100;
        TOPEST_TABS[1] = 300;
        TOPEST_TABS[2] = 200;
        // Positions map to section ids only through the array returned here, not through the order
        // assigned above.
        TOPEST_TABS = AdapterUtils.reorderTabDirection(TOPEST_TABS);
    }

    /**
     * Static, so it can be read without an adapter instance; its result depends only on the static
     * TW.rtlLanguage flag.
     */
    public static int getDefaultTabPosition() {
        if(TW.rtlLanguage)
            return 2;
        else
            return 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TopestProgramsSectionFragment();
        Bundle args = new Bundle();
        // Position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        args.putInt("topest_section", TOPEST_TABS[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return TOPEST_TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final Resources res = TW.context.getResources();

        // Section ids: 100 featured, 200 newest, 300 most viewed, 400 top rated, 500 favorited
        switch (TOPEST_TABS[position]) {
            case 100:
                return res.getString(R.string.featured_programs);
            case 200:
                return res.getString(R.string.newest_programs);
            case 300:
                return res.getString(R.string.most_viewed_programs);
            case 400:
                return res.getString(R.string.top_rated_programs);
            case 500:
                return res.getString(R.string.favorited_programs);
        }
        // Reached for any id outside the five cases, and the tab then has no title.
        return null;
    }
}
