package net.jalvatec.player;

import android.view.View;
import androidx.fragment.app.Fragment;

import net.jalvatec.models.Channel;

/** An older details fragment's channel icon or title: opens the channel's live page. */
public class ChannelIconClickListener implements View.OnClickListener {
	private final Fragment fragment;
	private final Channel channel;

	public ChannelIconClickListener(Fragment fragment, Channel channel) {
		this.fragment = fragment;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		channel.gotoLivePage(fragment.getActivity());
	}
}
