package net.jalvatec.infrastructure.helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Playback state shared by the Java players.
 */
public class PlaybackHelper {
    private static final PlaybackHelper INSTANCE = new PlaybackHelper();
    private boolean playing;

    public static PlaybackHelper getInstance() {
        return INSTANCE;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Also keeps the activity's screen on while something plays.
     */
    public void setPlaying(Activity activity, boolean playing) {
        setPlaying(playing);
        if (playing)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
