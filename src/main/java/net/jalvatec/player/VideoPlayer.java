package net.jalvatec.player;

import android.view.View;

import java.util.List;

import net.jalvatec.models.Link;

/**
 * Common interface of the video players driven by the ad playback wrapper.
 */
public interface VideoPlayer {

    /**
     * Player types. The ad wrapper sets ADS while an ad plays and restores the earlier type
     * afterwards.
     */
    int PLAYER_TYPE_LIVE = 1;
    int PLAYER_TYPE_VOD = 2;
    int PLAYER_TYPE_LOCAL = 3;
    int PLAYER_TYPE_ADS = 4;

    /**
     * Stream formats, separate from player types. Their values overlap those of PLAYER_TYPE_*, so
     * the two sets must not be mixed.
     */
    int TYPE_DASH = 0;
    int TYPE_SS = 1;
    int TYPE_HLS = 2;
    int TYPE_OTHER = 3;

    /**
     * The player uses PlayerCallback to communicate important state changes, e.g. when video
     * playback errors occur, to the wrapper.
     */
    interface PlayerCallback {

        void onCompleted();

        void onError();

        void onPause();

        void onPlay();

        void onResume();
    }

    long getCurrentPosition();

    long getDuration();

    int getPlayerType();

    void addPlayerCallback(PlayerCallback callback);

    void pause();

    void play();

    void play(boolean forward);

    void play(boolean forward,boolean isLive);

    void stop();

    void setPlayerType(int playerType);

    /**
     * The ad wrapper passes true when it resumes content from a nonzero saved position.
     */
    void setPlayerType(int playerType, boolean isTimeShift);

    void setController(int epgStatus);

    void setShowController(boolean show);

    void setVideoPath(String videoPath);

    void setVideoPath(List<Link> videoPaths);

    void seekTo(long position);

    void setAdClickOptions(String imageUrl, List<String> texts, View.OnClickListener listener);

    void setAdSkipOptions(double delaySec, String text, View.OnClickListener listener);
}
