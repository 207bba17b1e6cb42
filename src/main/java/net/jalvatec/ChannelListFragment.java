/*
 * Shows all channels from ChannelProvider.getChannels(false) in a grid. One ChannelListAdapter
 * both renders the cells and handles clicks. The optional dialog and the selectable flag come from
 * the constructor and are passed to the adapter.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

import net.jalvatec.adapters.ChannelListAdapter;
import net.jalvatec.models.ChannelProvider;

public class ChannelListFragment extends Fragment {


	/**
	 * Stays null unless the two-argument constructor is used, and the adapter receives it as
	 * given.
	 */
	DialogFragment dialog = null;
	boolean selectable = true;

	/**
	 * Android recreates fragments through this no-argument constructor, so after recreation dialog
	 * is null and selectable is true.
	 */
	public ChannelListFragment() {
	}

	public ChannelListFragment(DialogFragment d, boolean selectable) {
		dialog = d;
		this.selectable = selectable;
	}

	public ChannelListFragment(boolean selectable) {
		this.selectable = selectable;
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.channel_list_grid, container, false);

		List channels = ChannelProvider.getChannels(false);

		ChannelListAdapter linearAdapter = new ChannelListAdapter(TW.context, dialog, channels, selectable);
		GridView channelList = (GridView) v.findViewById(R.id.channel_list);
		channelList.setAdapter(linearAdapter);
		// The same adapter instance handles item clicks.
		channelList.setOnItemClickListener(linearAdapter);
		channelList.setVerticalScrollBarEnabled(false);
		NetworkUtils.prepareListView(channelList);

		return v;
	}


}
