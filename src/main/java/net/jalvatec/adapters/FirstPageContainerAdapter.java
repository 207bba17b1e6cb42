/*
 * Pager adapter for the home screen's four tabs: main, trends, films and series, and downloads.
 * The constructor fixes the tab order and reverses it for right-to-left languages. getItem and
 * getPageTitle then map each position through that same array. The position helpers hard-code
 * where the main and trends tabs end up in each direction.
 */
package net.jalvatec.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.MainTabFragment;
import net.jalvatec.fragments.ObjectListFragment;
import net.jalvatec.fragments.TopestProgramsSectionFragment;
import net.jalvatec.fragments.TrendsFragment;
import net.jalvatec.fragments.VoDProgramsContainerFragment;

public class FirstPageContainerAdapter extends FragmentStatePagerAdapter {

    private int TAB_COUNT = 4;
    public final static int TRENDS = 100;
    public final static int MAIN = 200;
    public final static int VOD = 300;
    public final static int FAVORITED = 400;
    public final static int DOWNLOADED = 500;
    private int[] TABS = new int[TAB_COUNT];


    public FirstPageContainerAdapter(FragmentManager fm) {
        super(fm);
        TABS[0] = MAIN;
        TABS[1] = TRENDS;
        TABS[2] = VOD;
        TABS[3] = DOWNLOADED;
        // Left to right the order is main, trends, films, downloads; right to left it is
        // downloads, films, trends, main.
        TABS = AdapterUtils.reorderTabDirection(TABS);
    }

    @Override
    public Fragment getItem(int position){
        // A plain Fragment is returned for any id that has no case below.
        Fragment fragment = new Fragment();
        Bundle args = new Bundle();
        switch (TABS[position]){
            case TRENDS:
                fragment = new TrendsFragment();
                break;
            case MAIN:
                fragment = new MainTabFragment();
                break;
            case VOD:
                fragment = new VoDProgramsContainerFragment();
                break;
            case FAVORITED:
                fragment = new TopestProgramsSectionFragment();
                // Only the favorited and downloaded cases pass arguments; the other fragments
                // start with none.
                args.putInt("topest_section", 500);
                fragment.setArguments(args);
                break;
            case DOWNLOADED:
                fragment = new ObjectListFragment();
                // Same arguments as the downloaded tab in DownloadsContainerAdapter.
                args.putInt("retrieve_type", 3);
                args.putInt("offline_type", 2);
                fragment.setArguments(args);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (TABS[position]) {
            case TRENDS:
                return TW.resources.getString(R.string.trend_programs);
            case MAIN:
                return TW.resources.getString(R.string.jalvatec);
            case VOD:
                return TW.resources.getString(R.string.film_and_series);
            case DOWNLOADED:
                return TW.resources.getString(R.string.action_downloads);
            case FAVORITED:
                return TW.resources.getString(R.string.favorited_programs);
        }
        return null;
    }

    /**
     * Position of the trends tab: 1 left to right, or TAB_COUNT-2 (that is, 2) right to left.
     */
    public int getFeaturedTabPosition() {
        if (TW.rtlLanguage){
            return TAB_COUNT-2;
        }else{
            return 1;
        }
    }

    /**
     * Position of the main tab: 0 left to right, or the last position (3) right to left.
     */
    public int getMainTabPosition() {
        if (TW.rtlLanguage){
            return TAB_COUNT-1;
        }else{
            return 0;
        }
    }

    /**
     * Returns the same value as getMainTabPosition, so the pager opens on the main tab.
     */
    public int getDefaultTabPosition() {
        if (TW.rtlLanguage){
            return TAB_COUNT-1;
        }else{
            return 0;
        }
    }
}
