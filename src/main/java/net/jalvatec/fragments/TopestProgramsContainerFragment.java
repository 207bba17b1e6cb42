/*
 * Builds a tabbed pager of program lists from TopestProgramsContainerAdapter. The pager opens on
 * the adapter's static default tab, and the tab strip is bound to it and styled. Pages are created
 * through the activity's fragment manager rather than this fragment's child manager.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.R;
import net.jalvatec.UtilsUi;
import net.jalvatec.adapters.TopestProgramsContainerAdapter;

public class TopestProgramsContainerFragment extends Fragment {

    public static final int FAVORITED = 500;
    public static final int TOP_RATED = 400;
    public static final int MOST_VIEWED = 300;
    public static final int NEWEST = 200;
    public static final int FEATURED = 100;

    TopestProgramsContainerAdapter mSectionsPagerAdapter;

    ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tw_tablayout, container, false);

        mSectionsPagerAdapter = new TopestProgramsContainerAdapter(getActivity().getSupportFragmentManager());

        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(TopestProgramsContainerAdapter.getDefaultTabPosition());

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        UtilsUi.decorateTabLayout(tabLayout);

        // A limit of one less than the page count keeps every tab's page alive. With 5 tabs it is
        // 4, so moving between tabs keeps their loaded lists and scroll positions.
        mViewPager.setOffscreenPageLimit(mSectionsPagerAdapter.getCount() - 1);

        return rootView;
    }
}
