package net.jalvatec.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.jalvatec.R;

/**
 * The older player fragments' player (TW.playerController, TW.player): the built TwPlayer
 * (layout tw_player) put into the fragment's video container as video_surfaceContainer, where
 * it plays the content over the links given; mode 1 is live, 2 an episode.
 */
public class PlayerController {
	public boolean released = false;
	private final TwPlayer player;

	public PlayerController(Context context, LinearLayout container, List links, Playable content,
			int drawerLayoutId, int containerId, int mode, int requestedOrientation) {
		player = (TwPlayer) LayoutInflater.from(context).inflate(R.layout.tw_player, container, false);
		player.setId(R.id.video_surfaceContainer);
		player.setVisibility(View.VISIBLE);
		container.addView(player);
		content.setLinks(links);
		if (mode == 1)
			player.updateViewForLiveMode();
		else
			player.updateViewForArchiveMode();
		player.getPresenter().prepare();
		player.init(content);
		player.renderQualitySpinner(links);
	}

	public void resume() {
		player.getPresenter().resume();
	}

	public void release() {
		released = true;
		player.release();
	}
}
