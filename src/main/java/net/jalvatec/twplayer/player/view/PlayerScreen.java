package net.jalvatec.twplayer.player.view;

import lib.app.player.engine.core.PlayerHost;

import net.jalvatec.twplayer.player.model.PlaybackController;

/** What the player host asks of the screen that shows the player. */
public interface PlayerScreen {
    void onError(PlayerHost.PlaybackError error);

    void onPlayerStateChanged(PlaybackController.State state);

    boolean isInFullscreen();

    void setFullscreen(boolean isFullscreen);

    void checkPipPermission();

    void onTimeShiftClicked();

    void showSelectionDialog();
}
