/*
 * Shows a channel's detail tabs in a CustomViewPager fed by ArchiveContainerAdapter with the
 * channel id from the arguments, then applies the app typeface to the tab strip.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.ArchiveContainerAdapter;

public class ChannelDetailsContainerFragment extends Fragment {

	long channelId= 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate((R.layout.channel_details_fragment), container, false);

		try {
			// With no arguments the NullPointerException is swallowed and channelId stays 0. A
			// missing key also yields 0.
			channelId = getArguments().getLong("channel_id");
		} catch (NullPointerException e) {
		}

		CustomViewPager cvp = (CustomViewPager) v.findViewById(R.id.pager);
		// Using the child fragment manager keeps the pages nested under this fragment.
		ArchiveContainerAdapter pagerAdapter = new ArchiveContainerAdapter(getChildFragmentManager(), channelId);

		cvp.setAdapter(pagerAdapter);
		cvp.setCurrentItem(pagerAdapter.getDefaultTabPosition());
		// A limit of getCount() - 1 keeps every page alive. For example, 3 tabs give a limit of 2.
		cvp.setOffscreenPageLimit(pagerAdapter.getCount()-1);

		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.channel_pager_tab_strip);
		UtilsUi.setViewTypeface(p);



		return v;
	}




}
