/*
 * Inflates a tabbed ViewPager of archive pages for one channel and styles its tab strip through
 * Notifier. The channel id comes from k() under "channel_id".
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.ArchivePagerAdapter;

public class ArchiveContainerFragment extends Fragment {


	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_pager_fragment, container, false);
		// 3 is used when k() returns null or the bundle lacks the key.
		long channelId = 3L;
		
		try {
			// The empty catch swallows the NullPointerException, so channelId keeps the fallback
			// of 3.
			channelId = k().getLong("channel_id", channelId);

		} catch (NullPointerException e) {

		}

		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		// The adapter gets the manager from n().f() along with the resolved channel id, and both
		// its start position and its offscreen limit come from the adapter.
		ArchivePagerAdapter pagerAdapter = new ArchivePagerAdapter(n().f(), channelId);

		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(pagerAdapter.getDefaultPosition());
		// The offscreen limit is one less than pagerAdapter.b().
		pager.setOffscreenPageLimit(pagerAdapter.b()-1);

		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.view_pager_tab_strip);
		Notifier.styleTabStrip(p);

		return v;
	}
	
	
}
