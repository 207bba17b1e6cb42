package net.jalvatec.player;

import android.view.View;

/** The episode player fragment's download entry: the episode's download (as the episode page's). */
class DownloadClickListener implements View.OnClickListener {
	private final ViewPlayerFragment fragment;

	DownloadClickListener(ViewPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getEpisode().actionDownload(fragment.getActivity());
	}
}
