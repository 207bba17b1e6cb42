package net.jalvatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.jalvatec.ProgramDetailsFragment;
import net.jalvatec.R;
import net.jalvatec.TW;

/**
 * The pages of ProgramDetailsContainerFragment: the details of the program its activity holds
 * (ProgramDetailsFragment reads it from the activity's current content), the page shown first.
 * Written from its caller, as no file holds it.
 */
public class DetailsPagerAdapter extends FragmentPagerAdapter {

    public DetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new ProgramDetailsFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TW.resources.getString(R.string.program);
    }

    public int getStartPosition() {
        return 0;
    }
}
