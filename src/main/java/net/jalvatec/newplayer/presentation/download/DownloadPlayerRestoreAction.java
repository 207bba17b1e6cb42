package net.jalvatec.newplayer.presentation.download;

import androidx.media3.exoplayer.k0_2;

import app.result2.UnitValue;

public final class DownloadPlayerRestoreAction implements functions.ZeroArgFunction {
    public final DownloadPlayerFragment fragment;
    public final int playerIndex;
    public final k0_2 player;

    public DownloadPlayerRestoreAction(DownloadPlayerFragment downloadPlayerFragment, int i, k0_2 player) {
        this.fragment = downloadPlayerFragment;
        this.playerIndex = i;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        // The player value is read when this action runs, not when it is built.
        this.fragment.restorePlayback(this.playerIndex, this.player.q());
        return UnitValue.INSTANCE;
    }
}
