// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the older Java player calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
