/*
 * Pager adapter for a channel's three archive tabs: newest, content and hourly. The constructor
 * fixes the tab order and reverses it for right-to-left languages. getItem and getPageTitle then
 * read that same array to choose each position's fragment, arguments and title, so content and
 * title always match.
 */
package net.jalvatec.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.ArchiveSectionFragment;
import net.jalvatec.fragments.TopestProgramsSectionFragment;

public class ArchiveContainerAdapter extends FragmentStatePagerAdapter {

    private static int ARCHIVE_TAB_COUNT = 3;
    private final static int CONTENT_ARCHIVE = 100;
    private final static int NEWEST_ARCHIVE = 200;
    private final static int HOURLY_ARCHIVE = 300;

    long channelId;
    /**
     * Tab ids in display order; a pager position is an index into this array.
     */
    private int[] ARCHIVE_TABS = new int[ARCHIVE_TAB_COUNT];
    public ArchiveContainerAdapter(FragmentManager fm, long channelId) {
        super(fm);
        ARCHIVE_TABS[0] = NEWEST_ARCHIVE;
        ARCHIVE_TABS[1] = CONTENT_ARCHIVE;
        ARCHIVE_TABS[2] = HOURLY_ARCHIVE;

        // Left to right the order is newest, content, hourly; right to left it becomes hourly,
        // content, newest.
        ARCHIVE_TABS = AdapterUtils.reorderTabDirection(ARCHIVE_TABS);

        this.channelId = channelId;
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment = new ArchiveSectionFragment();
        Bundle args = new Bundle();
        // Content and hourly tabs share ArchiveSectionFragment and differ only in archive_type, 2
        // and 1. The newest tab uses a TopestProgramsSectionFragment instead, which gets the
        // channel under a different key.
        switch (ARCHIVE_TABS[position]){
            case CONTENT_ARCHIVE:
                args.putLong("default_channel_id", channelId);
                args.putInt("archive_type", 2);
                break;
            case NEWEST_ARCHIVE:
                fragment = new TopestProgramsSectionFragment();
                args.putLong("channel_id", channelId);
                args.putInt("topest_section", 200);
                break;
            case HOURLY_ARCHIVE:
                args.putLong("default_channel_id", channelId);
                args.putInt("archive_type", 1);
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return ARCHIVE_TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (ARCHIVE_TABS[position]) {
            case NEWEST_ARCHIVE:
                return TW.resources.getString(R.string.newest_archive);
            case CONTENT_ARCHIVE:
                return TW.resources.getString(R.string.content_archive);
            case HOURLY_ARCHIVE:
                return TW.resources.getString(R.string.hourly_archive);
        }
        return null;
    }

    /**
     * Always points at the newest-archive tab: position 0 left to right, or the last position (2)
     * once the order is reversed for right to left.
     */
    public int getDefaultTabPosition() {
        if (TW.rtlLanguage) {
            return ARCHIVE_TAB_COUNT-1;
        } else {
            return 0;
        }
    }
}
