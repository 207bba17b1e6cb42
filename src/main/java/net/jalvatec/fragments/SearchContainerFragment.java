/*
 * Builds tabbed search results from the search_query argument. A pager adapter creates the pages,
 * the pager opens on the adapter's default tab, and the tab strip is bound to the pager and
 * styled.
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
import net.jalvatec.adapters.SearchContainerAdapter;

public class SearchContainerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tw_tablayout, container, false);

        String query = getArguments().getString("search_query");

        ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        SearchContainerAdapter mSectionsPagerAdapter = new SearchContainerAdapter(getActivity().getSupportFragmentManager(), query);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(mSectionsPagerAdapter.getDefaultTabPosition());

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        UtilsUi.decorateTabLayout(tabLayout);

        // A limit of one less than the page count keeps every page alive; with 3 tabs it is 2, so
        // switching tabs never rebuilds a result list.
        mViewPager.setOffscreenPageLimit(mSectionsPagerAdapter.getCount() - 1);

        return rootView;
    }
}
