package net.jalvatec.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.fragments.EpisodeDetailsFragment;

/**
 * The pages of ProgramEpisodeDetailsContainerFragment: the details of the episode its activity
 * was opened with (EpisodeDetailsFragment reads it from the intent), the page shown first.
 * Written from its caller, as no file holds it.
 */
public class ProgramEpisodePagerAdapter extends FragmentPagerAdapter {

    public ProgramEpisodePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new EpisodeDetailsFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TW.resources.getString(R.string.program_episode_details);
    }

    public int getDefaultPosition() {
        return 0;
    }
}
