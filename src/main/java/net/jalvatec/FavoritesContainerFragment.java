/*
 * Inflates the shared view_pager_fragment layout, attaches a FavoritesPagerAdapter built on
 * n().f(), opens the adapter's default position, and styles the tab strip through Notifier, in the
 * same pattern as the archive and downloads containers.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.FavoritesPagerAdapter;

public class FavoritesContainerFragment extends Fragment {


	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_pager_fragment, container, false);
		
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		FavoritesPagerAdapter pagerAdapter = new FavoritesPagerAdapter(n().f());
		
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pagerAdapter.getDefaultPosition());
		// The offscreen limit is one less than pagerAdapter.b().
		pager.setOffscreenPageLimit(pagerAdapter.b()-1);
	
		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.view_pager_tab_strip);
		Notifier.styleTabStrip(p);
		
		return v;
	}
	
}
