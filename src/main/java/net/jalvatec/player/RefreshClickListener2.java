package net.jalvatec.player;

import android.view.View;

/** The episode player fragment's refresh button: asks for the episode again (its view report). */
class RefreshClickListener2 implements View.OnClickListener {
	private final ViewPlayerFragment fragment;

	RefreshClickListener2(ViewPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reportView();
	}
}
