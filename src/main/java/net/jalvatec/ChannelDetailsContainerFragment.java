package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.jalvatec.adapters.ChannelDetailsPagerAdapter;

public class ChannelDetailsContainerFragment extends Fragment {

	/**
	 * Stays 0 when there is no arguments bundle or it lacks channel_id; the adapter gets that 0 as
	 * is.
	 */
	long channelId= 0;

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate((R.layout.channel_details_fragment), container, false);

		try {
			channelId = k().getLong("channel_id");
		} catch (NullPointerException e) {
		}

		// The pager view must be a CustomViewPager, which lets swiping be switched off.
		CustomViewPager cvp = (CustomViewPager) v.findViewById(R.id.pager);
		ChannelDetailsPagerAdapter pagerAdapter = new ChannelDetailsPagerAdapter(n().f(), channelId);

		cvp.setAdapter(pagerAdapter);
		cvp.setCurrentItem(pagerAdapter.getDefaultPosition());
		cvp.setOffscreenPageLimit(pagerAdapter.b()-1);

		PagerTabStrip p = (PagerTabStrip) v.findViewById(R.id.channel_pager_tab_strip);
		Notifier.styleTabStrip(p);



		return v;
	}




}
