/*
 * Hosts the downloads pages in a tabbed ViewPager, opens on the page the adapter maps from
 * initialPage, and exposes the adapter's first and second list fragments to callers.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.DownloadsListFragment;
import net.jalvatec.adapters.DownloadsPagerAdapter;

public class DownloadsContainerFragment extends Fragment {


	DownloadsPagerAdapter pagerAdapter;
	/**
	 * Defaults to 0 with the no-argument constructor, which is also the one Android uses when it
	 * recreates the fragment.
	 */
	int initialPage;
	
	public DownloadsContainerFragment(){
		
	}
	
	public DownloadsContainerFragment(int position){
		initialPage = position;
	}
	
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_pager_fragment, container, false);
		
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		pagerAdapter = new DownloadsPagerAdapter(n().f());
		
		pager.setAdapter(pagerAdapter);
		// getPagePosition translates the requested page into an adapter position.
		pager.setCurrentItem(pagerAdapter.getPagePosition(initialPage));
		pager.setOffscreenPageLimit(pagerAdapter.b()-1);
	
		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.view_pager_tab_strip);
		Notifier.styleTabStrip(p);
		
		return v;
	}

	
	/**
	 * pagerAdapter is null until a(...) has built the view, so both getters need that to have run
	 * first.
	 */
	public DownloadsListFragment getFirstFragment(){
		return pagerAdapter.getFirstFragment();
	}
	
	public DownloadsListFragment getSecondFragment(){
		return pagerAdapter.getSecondFragment();
	}
	
}
