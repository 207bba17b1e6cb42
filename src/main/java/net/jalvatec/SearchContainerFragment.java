/*
 * Builds the search results pager. It reads the query stored under search_query from k(), logs it,
 * and passes it with n().f() to a SearchPagerAdapter. The pager opens at the adapter's default
 * position, keeps one page fewer than adapter.b() off screen, and has its tab strip set up through
 * SyncHelper.setupTabStrip.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.SearchPagerAdapter;

public class SearchContainerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View contentView = inflater.inflate(R.layout.view_pager_fragment, container, false);
		
		// If no search_query key is stored, getString yields null, and null is what gets logged
		// and handed to the adapter.
		String query = k().getString("search_query");
		Log.i("tag", "Query is sent to soap: " + query);
		
		ViewPager pager = (ViewPager) contentView.findViewById(R.id.pager);

		SearchPagerAdapter adapter = new SearchPagerAdapter(n().f(), query);

		pager.setAdapter(adapter);
		pager.setCurrentItem(adapter.getDefaultPosition());
		pager.setOffscreenPageLimit(adapter.b() - 1);
		
		PagerTabStrip pagerTabStrip = (PagerTabStrip) contentView.findViewById(R.id.view_pager_tab_strip);
		SyncHelper.setupTabStrip(pagerTabStrip);
		
		return contentView;
	}
}
