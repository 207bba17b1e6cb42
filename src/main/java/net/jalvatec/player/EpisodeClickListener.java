package net.jalvatec.player;

import android.view.View;
import androidx.fragment.app.Fragment;

import net.jalvatec.models.ProgramEpisode;

/** The episode player fragment's program title: opens the episode's program page. */
class EpisodeClickListener implements View.OnClickListener {
	private final Fragment fragment;
	private final ProgramEpisode episode;

	EpisodeClickListener(Fragment fragment, ProgramEpisode episode) {
		this.fragment = fragment;
		this.episode = episode;
	}

	@Override
	public void onClick(View v) {
		episode.program.goToDetailsPage(fragment.getActivity());
	}
}
