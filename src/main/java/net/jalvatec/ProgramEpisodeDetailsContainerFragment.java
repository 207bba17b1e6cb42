/*
 * Hosts the program and episode pages in a CustomViewPager fed by a ProgramEpisodePagerAdapter
 * built on the child fragment manager, so the pages are owned by this fragment. The pager opens at
 * the adapter's default position and keeps all other pages alive off screen.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.ProgramEpisodePagerAdapter;

public class ProgramEpisodeDetailsContainerFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		View contentView = inflater.inflate(R.layout.view_pager_fragment, container, false);
		CustomViewPager pager = (CustomViewPager) contentView.findViewById(R.id.pager);

		ProgramEpisodePagerAdapter adapter = new ProgramEpisodePagerAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);
		pager.setCurrentItem(adapter.getDefaultPosition());
		// If adapter.getCount() - 1 is below 1, ViewPager uses its default limit of 1.
		pager.setOffscreenPageLimit(adapter.getCount() - 1);
		
		PagerTabStrip pagerTabStrip = (PagerTabStrip) contentView.findViewById(R.id.view_pager_tab_strip);
		// Applies the app typeface through UtilsUi.setViewTypeface, so the tab titles match the
		// rest of the UI.
		UtilsUi.setViewTypeface(pagerTabStrip);
		return contentView;
	}
}
