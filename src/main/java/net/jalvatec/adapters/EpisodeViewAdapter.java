/*
 * Keeps a pager's tabs as two parallel lists, one fragment and one title per position. Callers
 * fill them with addFragment before the pager reads the adapter.
 */
package net.jalvatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the episode page: fragments and titles in the order they are added.
 */
public class EpisodeViewAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public EpisodeViewAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so index i names the same tab in each.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
