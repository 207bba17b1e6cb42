// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): shows the player's position in a text view, once a second while started.
package com.google.android.exoplayer.util;

import android.widget.TextView;

public final class DebugTextViewHelper implements Runnable {
    public interface Provider {
        long getCurrentPosition();
    }

    private final Provider provider;
    private final TextView textView;

    public DebugTextViewHelper(Provider provider, TextView textView) {
        this.provider = provider;
        this.textView = textView;
    }

    public void start() {
        stop();
        run();
    }

    public void stop() {
        textView.removeCallbacks(this);
    }

    @Override
    public void run() {
        textView.setText("ms(" + provider.getCurrentPosition() + ")");
        textView.postDelayed(this, 1000);
    }
}
