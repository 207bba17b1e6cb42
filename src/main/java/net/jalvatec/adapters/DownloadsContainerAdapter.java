/*
 * Pager adapter with two tabs, listing downloaded episodes and episodes still downloading. The
 * constructor builds the tab order and reverses it for right-to-left languages, and getItem and
 * getPageTitle index that same array. Each list fragment that getItem creates is also kept in a
 * field, so the episode adapter behind it can be fetched later.
 */
package net.jalvatec.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.ObjectListFragment;

public class DownloadsContainerAdapter extends FragmentStatePagerAdapter {

    private static final int DOWNLOAD_TAB_COUNT = 2;
    private final static int DOWNLOADED_EPISODES = 100;
    private final static int DOWNLOADING_EPISODES = 200;
    private int[] DOWNLOAD_TABS = new int[DOWNLOAD_TAB_COUNT];

    /**
     * Set only by getItem; each stays null until the pager has created that tab.
     */
    ObjectListFragment downloadedFragment, downloadingFragment;

    public DownloadsContainerAdapter(FragmentManager fm) {
        super(fm);
        DOWNLOAD_TABS[0] = DOWNLOADED_EPISODES;
        DOWNLOAD_TABS[1] = DOWNLOADING_EPISODES;
        DOWNLOAD_TABS = AdapterUtils.reorderTabDirection(DOWNLOAD_TABS);
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment = null;
        Bundle args = new Bundle();
        switch (DOWNLOAD_TABS[position]){
            case DOWNLOADED_EPISODES:
                fragment = new ObjectListFragment();
                // Both tabs use retrieve_type 3 and differ only in offline_type: 2 for downloaded
                // and 1 for downloading.
                args.putInt("retrieve_type", 3);
                args.putInt("offline_type", 2);
                fragment.setArguments(args);
                downloadedFragment = (ObjectListFragment) fragment;
                break;
            case DOWNLOADING_EPISODES:
                fragment = new ObjectListFragment();
                args.putInt("retrieve_type", 3);
                args.putInt("offline_type", 1);
                fragment.setArguments(args);
                downloadingFragment = (ObjectListFragment) fragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return DOWNLOAD_TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (DOWNLOAD_TABS[position]) {
            case DOWNLOADED_EPISODES:
                return TW.resources.getString(R.string.downloaded_episodes);
            case DOWNLOADING_EPISODES:
                return TW.resources.getString(R.string.downloading_episodes);
        }
        return null;
    }

    /**
     * Maps a left-to-right index to its display position; with two tabs, right to left turns 0
     * into 1 and 1 into 0.
     */
    public int getDefaultTabPosition(int index) {
        if (TW.rtlLanguage){
            return 1-index;
        }else{
            return index;
        }
    }

    /**
     * getItem must have created the downloaded tab first; the cast assumes that its list adapter
     * is a ProgramEpisodeAdapter.
     */
    public ProgramEpisodeAdapter getDownloadedEpisodeAdapter() {
        return (ProgramEpisodeAdapter) downloadedFragment.getListAdapter();
    }

    /**
     * Same precondition, for the downloading tab.
     */
    public ProgramEpisodeAdapter getDownloadingEpisodeAdapter() {
        return (ProgramEpisodeAdapter) downloadingFragment.getListAdapter();
    }
}
