// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the view that shows a player (a plain frame: no video
// surface or controls).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /** The stand-in draws no controls of its own either way. */
    public void setUseController(boolean useController) {
    }
}
