/*
 * Hosts a tabbed view pager of favorites pages. The adapter supplies the pages and the default
 * tab, the TabLayout is bound to the pager and styled, and every page is kept alive off-screen.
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
import net.jalvatec.adapters.FavoritesContainerAdapter;

public class FavoritesContainerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View theView = inflater.inflate(R.layout.favorites_container_layout,
				container, false);
		
		FavoritesContainerAdapter adapter = new FavoritesContainerAdapter(getActivity()
				.getSupportFragmentManager());
		final ViewPager viewPager = (ViewPager) theView
				.findViewById(R.id.favorites_container_viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(adapter.getDefaultTabPosition());
		TabLayout tabLayout = (TabLayout) theView
		.findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		UtilsUi.decorateTabLayout(tabLayout);
		// A limit of count minus one keeps all pages created; with three tabs the limit is 2, so
		// no page is destroyed when switching tabs.
		viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
		

		return theView;
	}

}
