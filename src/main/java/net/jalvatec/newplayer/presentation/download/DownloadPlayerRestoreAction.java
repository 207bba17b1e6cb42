/*
 * Deferred playback restore for the download player. When invoked, it calls the fragment's
 * restorePlayback with the stored index and the value the player's q() returns at that moment.
 */
package net.jalvatec.newplayer.presentation.download;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;

public final class DownloadPlayerRestoreAction implements kotlin.jvm.functions.Function0 {
    public final DownloadPlayerFragment fragment;
    public final int playerIndex;
    public final ExoPlayer player;

    public DownloadPlayerRestoreAction(DownloadPlayerFragment downloadPlayerFragment, int i, ExoPlayer player) {
        this.fragment = downloadPlayerFragment;
        this.playerIndex = i;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        // q() is called at invocation, not at construction.
        this.fragment.restorePlayback(this.playerIndex, this.player.q());
        return Unit.INSTANCE;
    }
}
