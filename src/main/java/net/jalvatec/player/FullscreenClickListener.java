package net.jalvatec.player;

import android.content.pm.ActivityInfo;
import android.view.View;

/** The live player fragment's fullscreen button: turns the page to landscape, where the fragment resumes the player. */
class FullscreenClickListener implements View.OnClickListener {
	private final LivePlayerFragment fragment;

	FullscreenClickListener(LivePlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}
}
