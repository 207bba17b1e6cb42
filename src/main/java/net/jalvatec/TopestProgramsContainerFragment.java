/*
 * Shows the top-programs sections as tabs. A TopestProgramsPagerAdapter built from n().f() feeds
 * the ViewPager, which opens at the adapter's static default position and keeps adapter.b() - 1
 * pages off screen. The tab strip is set up through SyncHelper.setupTabStrip.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.TopestProgramsPagerAdapter;

public class TopestProgramsContainerFragment extends Fragment {
	
	/**
	 * Both fields are reassigned on each onCreateView, so they always refer to the most recent
	 * view.
	 */
	TopestProgramsPagerAdapter adapter;
	ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.view_pager_fragment, container, false);
		
		adapter = new TopestProgramsPagerAdapter(n().f()); 
		pager = (ViewPager) contentView.findViewById(R.id.pager);

		pager.setAdapter(adapter);
		pager.setCurrentItem(TopestProgramsPagerAdapter.getDefaultPosition());
		pager.setOffscreenPageLimit(adapter.b() - 1);
		
		PagerTabStrip pagerTabStrip = (PagerTabStrip) contentView.findViewById(R.id.view_pager_tab_strip);
		SyncHelper.setupTabStrip(pagerTabStrip);
		
		return contentView;
	}
}
