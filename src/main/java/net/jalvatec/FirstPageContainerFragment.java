/*
 * Hosts the first-page tabs in a ViewPager built on the activity's fragment manager, and opens the
 * adapter's default tab. It caches the main tab position so that slideToMainTab and
 * slideToFeaturedTab can jump the pager later.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.FirstPageContainerAdapter;

public class FirstPageContainerFragment extends Fragment {

	ViewPager pager;
	int startPage;
	FirstPageContainerAdapter pagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.view_pager_fragment, container, false);

		pagerAdapter = new FirstPageContainerAdapter(getActivity().getSupportFragmentManager());
		pager = (ViewPager) v.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pagerAdapter.getDefaultTabPosition());
		
		// The main tab position is captured once here, while the featured position is looked up on
		// each call.
		startPage = pagerAdapter.getMainTabPosition();
		// Keeps every tab alive, for example a limit of 3 for 4 tabs.
		pager.setOffscreenPageLimit(pagerAdapter.getCount()-1);

		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.view_pager_tab_strip);
		UtilsUi.setViewTypeface(p);

		return v;
	}

	/**
	 * Needs onCreateView to have run, since pager is null until then.
	 */
	public void slideToMainTab(){
		pager.setCurrentItem(startPage);
	}

	/**
	 * pagerAdapter is also set only in onCreateView, so this has the same ordering requirement as
	 * slideToMainTab.
	 */
	public void slideToFeaturedTab(){
		pager.setCurrentItem(pagerAdapter.getFeaturedTabPosition());
	}

}
