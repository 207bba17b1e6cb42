/*
 * Tabbed pager over DownloadsContainerAdapter pages, joined to a TabLayout. The constructor
 * position is turned into the opening tab by the adapter. The offscreen limit keeps every page
 * alive, and the two getters give callers the downloaded and downloading episode adapters.
 */
package net.jalvatec.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.DownloadsContainerAdapter;
import net.jalvatec.adapters.ProgramEpisodeAdapter;

public class DownloadsContainerFragment extends Fragment
{
    int mSelectedTab;
    DownloadsContainerAdapter mDownloadsAdapter;

    @SuppressLint("ValidFragment")
    public DownloadsContainerFragment() {}

    @SuppressLint("ValidFragment")
    public DownloadsContainerFragment(int position) {
        // A requested tab; the no-arg constructor leaves it at 0.
        mSelectedTab = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.tw_tablayout, container, false);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        mDownloadsAdapter = new DownloadsContainerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mDownloadsAdapter);
        // The stored position goes through the adapter's mapping instead of being used as a page
        // index directly.
        viewPager.setCurrentItem(mDownloadsAdapter.getDefaultTabPosition(mSelectedTab));

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        UtilsUi.decorateTabLayout(tabLayout);

        //Sets how many 'invisible' fragments should be kept around besides the one currently visible.
        viewPager.setOffscreenPageLimit(mDownloadsAdapter.getCount() -1);

        return view;
    }

    /**
     * mDownloadsAdapter is set in onCreateView, so both getters need the view to have been
     * created.
     */
    public ProgramEpisodeAdapter getDownloadedAdapter() {
        return mDownloadsAdapter.getDownloadedEpisodeAdapter();
    }

    public ProgramEpisodeAdapter getDownloadingAdapter() {
        return mDownloadsAdapter.getDownloadingEpisodeAdapter();
    }


}
