package net.jalvatec.player;

import android.content.pm.ActivityInfo;
import android.view.View;
import androidx.fragment.app.Fragment;

/** The older player fragments' fullscreen button (LivePlayerFragment, ViewPlayerFragment): turns the page to landscape (where the live one resumes its player). */
class FullscreenClickListener implements View.OnClickListener {
	private final Fragment fragment;

	FullscreenClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}
}
