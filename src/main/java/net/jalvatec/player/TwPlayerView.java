/*
 * Callbacks through which the player presenter drives its view: playback states, the fullscreen
 * icon, time and seek bar, live, archive or downloaded layouts, quality choices, controller
 * visibility and the ad skip countdown.
 */
package net.jalvatec.player;

import android.view.View;

import java.util.List;

import net.jalvatec.models.Link;

public interface TwPlayerView {
    void updateViewForReadyMode();

    void updateViewForIdleMode();

    void updateViewForLoadingMode();

    void updateViewForPauseMode();

    void updateViewForFullScreen();

    void updateViewForExitFullScreen();

    void updateViewForEndMode();

    /**
     * Both values use one unit, which TwPlayer uses as the seek bar range and the timer text.
     */
    void updateTimer(long currentTime, long duration);

    void updateSeekBarProgress(long currentTime);

    void updateViewForLiveMode();

    void updateViewForArchiveMode();

    void updateViewForDownloadedMode();

    void renderQualitySpinner(List<Link> mLinks);

    void hideController();

    void hideControllerWithoutAnimation();

    void showController();

    void updateSkipAdViewText(String remainingTime);

    void updateAdSkipViewOnFinishTimer(String adSkipUrl, View.OnClickListener onSkipListener);

}
