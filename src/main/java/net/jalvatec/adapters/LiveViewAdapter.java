/*
 * Two-page pager for the live screen, with today's programs at position 0 and the channel list at
 * position 1, in the same order for either language direction. Both pages are fragments passed in
 * from outside and held in fields. The setters must therefore run before the pager asks for the
 * pages.
 */
package net.jalvatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.ChannelListFragment;
import net.jalvatec.fragments.ObjectRecyclerFragment;
import net.jalvatec.fragments.TodayProgramsFragment;

public class LiveViewAdapter extends FragmentPagerAdapter {

    private ChannelListFragment channelListFragment;
    private TodayProgramsFragment todayProgramsFragment;

    public LiveViewAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTodayProgramsFragment(ObjectRecyclerFragment todayProgramsFragment) {
        // The wrapping TodayProgramsFragment is created only once; later calls just swap the list
        // inside it, so the pager keeps the same page fragment.
        if (this.todayProgramsFragment == null) {
            this.todayProgramsFragment = new TodayProgramsFragment();
            this.todayProgramsFragment.setFragment(todayProgramsFragment);
        } else {
            this.todayProgramsFragment.replaceObjectListFragment(todayProgramsFragment);
        }
    }

    public void setChannelListFragment(ChannelListFragment channelListFragment) {
        this.channelListFragment = channelListFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return todayProgramsFragment;
            case 1:
                return channelListFragment;
        }
        // Any other position gets an empty Fragment.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return TW.resources.getString(R.string.today_programs);
            case 1:
                return TW.resources.getString(R.string.action_live);
        }
        return "";
    }

    /**
     * Has no effect until a channel list fragment has been set.
     */
    public void setChannelIndex(int position){
        if(channelListFragment != null){
            channelListFragment.setSelectedIndex(position);
        }
    }
}
