package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.FirstPagePagerAdapter;

public class FirstPageContainerFragment extends Fragment {

	ViewPager pager;
	int startPage;

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.view_pager_fragment, container, false);

		FirstPagePagerAdapter pagerAdapter = new FirstPagePagerAdapter(n().f());
		pager = (ViewPager) v.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pagerAdapter.getDefaultPosition());
		
		// The start page is kept apart from the page shown first, so selectStartPage can jump to
		// it later.
		startPage = pagerAdapter.getStartPosition();
		pager.setOffscreenPageLimit(pagerAdapter.b()-1);

		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.view_pager_tab_strip);
		Notifier.styleTabStrip(p);

		return v;
	}

	/**
	 * Needs a(...) to have run, since pager is null until then.
	 */
	public void selectStartPage(){
		pager.setCurrentItem(startPage);
	}

}
