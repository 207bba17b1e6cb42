package lib.core.player.listener;

import net.jalvatec.data.entity.PlayableEntity;

/** The host of the player: the screens hand it what to play and ask it to close or collapse the player. */
public interface PlaybackListener {
    void playLive(PlayableEntity playableEntity);

    void playVod(PlayableEntity playableEntity);

    void onVideoRequested(int videoId);

    void collapsePlayer();

    void closePlayer();
}
