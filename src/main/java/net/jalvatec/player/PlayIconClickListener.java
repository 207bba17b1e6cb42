package net.jalvatec.player;

import android.view.View;

/** The episode player fragment's play icon: puts the player in place of the episode's picture. */
class PlayIconClickListener implements View.OnClickListener {
	private final ViewPlayerFragment fragment;

	PlayIconClickListener(ViewPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.attachVideoPlayer();
	}
}
