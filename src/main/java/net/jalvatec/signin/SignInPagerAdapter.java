/*
 * Feeds a view pager from a fixed list of fragments: the page count is the list's size and each
 * position maps to the fragment at the same index.
 */
package net.jalvatec.signin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The sign-in screen's pages (phone entry, then code), in the order given. */
public class SignInPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public SignInPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position comes from the pager and lies between 0 and getCount() minus one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
