package net.jalvatec.player;

import android.view.View;

/** The live player fragment's refresh button: asks for the channel's links again. */
class RefreshClickListener implements View.OnClickListener {
	private final LivePlayerFragment fragment;

	RefreshClickListener(LivePlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.fetchStreamInfo();
	}
}
