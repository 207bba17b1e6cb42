/*
 * Extends the media3 legacy control bar with cast, fullscreen, picture-in-picture, video quality,
 * time-shift and 15-second seek buttons, plus a blinking live dot. The constructor binds the extra
 * views from the layout and wires the buttons that never change. setMode then shows or hides
 * controls for live, time-shifted live, on-demand, clip and ended playback. Clicks that the view
 * cannot handle itself go to an ExternalControlsListener, and the fullscreen flag is shared by
 * toggleFullscreen and setFullscreen, so both keep the icon and the picture-in-picture button in
 * step.
 */
package net.jalvatec.twplayer.player.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.LegacyPlayerControlView;

import net.jalvatec.R;
import lib.core.util.device.ApiLevelChecker;
import core.app.util.view.ViewFader;

import net.jalvatec.twplayer.player.model.mode.PlaybackMode;

import app.logging.Logger;

public class CustomPlayerControlView extends LegacyPlayerControlView {

    /**
     * Callbacks the hosting screen implements; each one fires only from a button click in this
     * view, and onFullscreenChanged receives the state after the flip.
     */
    public interface ExternalControlsListener {
        void onFullscreenChanged(boolean isFullscreen);

        void onVideoQualityClicked();

        void onTimeShiftClicked();

        void onPictureInPictureClicked();
    }

    /**
     * May stay null: the notify methods then do nothing, and toggleFullscreen logs and returns
     * without changing the icon or the flag.
     */
    private ExternalControlsListener externalControlsListener;

    /* Live indicator dot blinking. */

    private final Runnable liveDotBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run picks the opposite fade from the dot's current visibility and reposts
            // itself every 2000 ms, so a 1000 ms fade is followed by about a second of rest: fade
            // out at 0 ms, fade in at 2000 ms, fade out at 4000 ms.
            if (liveDotImageView.getVisibility() == VISIBLE)
                ViewFader.fadeOut(liveDotImageView, 1000L);
            else
                ViewFader.fadeIn(liveDotImageView, 1000L);
            postDelayed(this, 2000);
        }
    };

    /**
     * Registered only while the live indicator is shown, so the dot blinks only while the controls
     * themselves are visible.
     */
    private final VisibilityListener visibilityListener = this::updateLiveDotBlink;

    private void updateLiveDotBlink(int visibility) {
        // post queues the first run on the view's handler instead of running it inline;
        // removeCallbacks drops the pending repost, which is what ends the blink loop.
        if (visibility == View.VISIBLE)
            post(liveDotBlinkRunnable);
        else
            removeCallbacks(liveDotBlinkRunnable);
    }

    /**
     * Gates the picture-in-picture button on API level 26 in initControls, toggleFullscreen and
     * setFullscreen.
     */
    private final ApiLevelChecker apiLevelChecker = new ApiLevelChecker();

    /**
     * These fields are package-private so the binding class can assign them; they are null until
     * ButterKnife.bind runs in initControls.
     */
    @BindView(R.id.cast_button)
    MediaRouteButton castButton;
    @BindView(R.id.fullscreen_button)
    ImageButton fullscreenButton;
    @BindView(R.id.picture_in_picture_button)
    ImageButton pictureInPictureButton;
    @BindView(R.id.rewind_button)
    ImageButton rewindButton;
    @BindView(R.id.fast_forward_button)
    ImageButton fastForwardButton;
    @BindView(R.id.live_dot_image_view)
    ImageView liveDotImageView;
    @BindView(R.id.video_quality_button)
    Button videoQualityButton;
    @BindView(R.id.time_shift_button)
    ImageButton timeShiftButton;
    @BindView(R.id.time_bar)
    DefaultTimeBar timeBar;
    @BindView(R.id.duration_text_view)
    TextView durationTextView;
    @BindView(R.id.position_text_view)
    TextView positionTextView;
    @BindView(R.id.separator_text_view)
    TextView separatorTextView;
    @BindView(R.id.live_indicator_layout)
    LinearLayout liveIndicatorLayout;

    /* Fullscreen state indicator. */
    private boolean fullscreen;

    /* Constructors. */
    public CustomPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    /**
     * initControls must come after super because the bound views belong to the layout the
     * superclass constructor sets up.
     */
    public CustomPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
        initControls();
    }

    /* Button click listeners. */

    private void onFullscreenClick(View v) {
        toggleFullscreen();
    }

    private void onPictureInPictureClick(View v) {
        notifyPictureInPictureClicked();
    }

    private void onVideoQualityClick(View v) {
        notifyVideoQualityClicked();
    }

    /**
     * The rewind and fast-forward listeners are attached only by showRewindControls, so these run
     * only while those buttons are shown.
     */
    private void onRewindClick(View v) {
        rewind();
    }

    private void onFastForwardClick(View v) {
        fastForward();
    }

    private void onTimeShiftClick(View v) {
        notifyTimeShiftClicked();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the self-reposting blink runnable would keep running after the view leaves
        // the window.
        removeCallbacks(liveDotBlinkRunnable);
    }

    /* Notifying registered listeners. */
    private void notifyVideoQualityClicked() {
        if (externalControlsListener != null)
            externalControlsListener.onVideoQualityClicked();
    }

    private void notifyTimeShiftClicked() {
        if (externalControlsListener != null)
            externalControlsListener.onTimeShiftClicked();
    }

    private void notifyPictureInPictureClicked() {
        if (externalControlsListener != null)
            externalControlsListener.onPictureInPictureClicked();
    }

    /* Seek handlers, 15 seconds per step. */

    private void fastForward() {
        Player player = getPlayer();
        if (player == null) {
            Logger.log("fastForward: player is null.");
            return;
        }
        // Fast forward needs a known duration to clamp against; with -1 it logs and does not seek.
        long duration = getDuration();
        if (duration == -1) {
            Logger.log("fastForward: duration not available.");
            return;
        }
        long skipValue = 15000L;
        // Clamped to the end: at position 50000 ms with duration 60000 ms the seek goes to 60000,
        // not 65000.
        player.seekTo(Math.min(player.getCurrentPosition() + skipValue, duration));
    }

    private void rewind() {
        Player player = getPlayer();
        if (player == null) {
            Logger.log("rewind: player is null.");
            return;
        }
        long skipValue = 15000L;
        // Clamped to zero and needs no duration: at position 10000 ms the seek goes to 0.
        player.seekTo(Math.max(player.getCurrentPosition() - skipValue, 0L));
    }

    /* Supporting methods. */
    private void setupVodControls() {
        // Used for ended playback; identical to setupPlaybackControls except that the fullscreen
        // button is hidden.
        showTimeBar();
        showTimeTexts();
        showRewindControls();
        hideFullscreenButton();
        hideLiveIndicator();
        hideTimeShiftButton();
    }

    /**
     * Used for on-demand and clip modes: full seek controls and fullscreen, no live dot or
     * time-shift button.
     */
    private void setupPlaybackControls() {
        showTimeBar();
        showTimeTexts();
        showRewindControls();
        showFullscreenButton();
        hideLiveIndicator();
        hideTimeShiftButton();
    }

    private void initControls() {
        // Binding must come first, since every later line dereferences a bound field.
        ButterKnife.bind(this, this);
        fullscreenButton.setOnClickListener(this::onFullscreenClick);
        // Picture-in-picture mode was introduced in API Level 26.
        if (apiLevelChecker.isAtLeast(26)) {
            pictureInPictureButton.setVisibility(VISIBLE);
            pictureInPictureButton.setOnClickListener(this::onPictureInPictureClick);
        } else {
            pictureInPictureButton.setVisibility(GONE);
            pictureInPictureButton.setOnClickListener(null);
        }
        videoQualityButton.setOnClickListener(this::onVideoQualityClick);
        // Lets the Cast framework drive the route button's state and its device chooser.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(getContext(), castButton);
        // Sets the minimum interval in milliseconds between time bar position updates to one
        // second.
        setTimeBarMinUpdateInterval(1000);
    }

    private void toggleFullscreen() {
        if (externalControlsListener == null) {
            Logger.log("toggleFullscreen: ExternalControlsListener is null!");
            return;
        }
        // The icon shows the action now available: entering fullscreen switches to the exit icon
        // and hides picture-in-picture. Starting from false, this shows the exit icon, hides the
        // picture-in-picture button, sets the flag to true and calls onFullscreenChanged(true).
        if (fullscreen) {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_enter);
            fullscreenButton.setContentDescription(getContext().getString(R.string.enter_fullscreen));
            if (apiLevelChecker.isAtLeast(26))
                pictureInPictureButton.setVisibility(VISIBLE);
        } else {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            fullscreenButton.setContentDescription(getContext().getString(R.string.exit_fullscreen));
            pictureInPictureButton.setVisibility(GONE);
        }
        fullscreen = !fullscreen;
        externalControlsListener.onFullscreenChanged(fullscreen);
    }

    private void hideLiveIndicator() {
        liveIndicatorLayout.setVisibility(GONE);
        // Removing the listener and any pending run stops the blink and keeps later visibility
        // changes from restarting it.
        removeVisibilityListener(visibilityListener);
        removeCallbacks(liveDotBlinkRunnable);
    }

    private void hideFullscreenButton() {
        fullscreenButton.setVisibility(GONE);
    }

    private void hideRewindControls() {
        rewindButton.setVisibility(GONE);
        // Listeners are cleared as well, so the hidden buttons cannot seek.
        rewindButton.setOnClickListener(null);
        fastForwardButton.setVisibility(GONE);
        fastForwardButton.setOnClickListener(null);
    }

    private void hideTimeBar() {
        // Disabled as well as hidden, so the bar takes no scrub input.
        timeBar.setEnabled(false);
        timeBar.setVisibility(GONE);
    }

    private void hideTimeShiftButton() {
        timeShiftButton.setVisibility(GONE);
        timeShiftButton.setOnClickListener(null);
    }

    private void hideTimeTexts() {
        durationTextView.setEnabled(false);
        durationTextView.setVisibility(GONE);
        positionTextView.setEnabled(false);
        positionTextView.setVisibility(GONE);
        separatorTextView.setVisibility(GONE);
    }

    private void showFullscreenButton() {
        fullscreenButton.setVisibility(VISIBLE);
    }

    private void showLiveIndicator() {
        liveIndicatorLayout.setVisibility(VISIBLE);
        // Removing first keeps repeated calls from registering the listener twice; blinking then
        // starts at the next change to VISIBLE, not here.
        removeVisibilityListener(visibilityListener);
        addVisibilityListener(visibilityListener);
    }

    private void showRewindControls() {
        rewindButton.setVisibility(VISIBLE);
        rewindButton.setOnClickListener(this::onRewindClick);
        fastForwardButton.setVisibility(VISIBLE);
        fastForwardButton.setOnClickListener(this::onFastForwardClick);
    }

    private void showTimeBar() {
        timeBar.setEnabled(true);
        timeBar.setVisibility(VISIBLE);
    }

    private void showTimeShiftButton() {
        timeShiftButton.setVisibility(VISIBLE);
        timeShiftButton.setOnClickListener(this::onTimeShiftClick);
    }

    private void showTimeTexts() {
        durationTextView.setEnabled(true);
        durationTextView.setVisibility(VISIBLE);
        positionTextView.setEnabled(true);
        positionTextView.setVisibility(VISIBLE);
        separatorTextView.setVisibility(VISIBLE);
    }

    private void setupControlsForLiveMode(PlaybackMode.LiveMode liveMode) {
        // Time texts are always hidden in live mode. With time shift the stream is seekable, so
        // the bar and seek buttons appear; without it only the time-shift button and the blinking
        // live dot remain.
        showFullscreenButton();
        hideTimeTexts();
        if (liveMode.isTimeShiftEnabled()) {
            showTimeBar();
            showRewindControls();
            hideTimeShiftButton();
            hideLiveIndicator();
        } else {
            hideTimeBar();
            hideRewindControls();
            showTimeShiftButton();
            showLiveIndicator();
        }
    }

    // Returns -1 when there is no player or its duration is unknown.
    private long getDuration() {
        Player player = getPlayer();
        // media3 reports an unknown duration with that sentinel, which is mapped to -1 here.
        return player != null && player.getDuration() != -9223372036854775807L ? player.getDuration() : -1;
    }

    /* Setters. */
    public void setExternalControlsListener(ExternalControlsListener externalControlsListener) {
        this.externalControlsListener = externalControlsListener;
    }

    /**
     * Sets the UI and the flag to match state from outside, without calling the listener, unlike
     * toggleFullscreen.
     */
    public void setFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            fullscreenButton.setContentDescription(getContext().getString(R.string.exit_fullscreen));
            pictureInPictureButton.setVisibility(GONE);
        } else {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_enter);
            fullscreenButton.setContentDescription(getContext().getString(R.string.enter_fullscreen));
            if (apiLevelChecker.isAtLeast(26))
                pictureInPictureButton.setVisibility(VISIBLE);
        }
        this.fullscreen = isFullscreen;
    }

    public void setLinkTitle(String linkTitle) {
        // The quality button shows the current link title as its label.
        videoQualityButton.setText(linkTitle);
    }

    public void setMode(PlaybackMode playbackMode) {
        // Any other mode, including null, matches no branch and leaves the controls unchanged.
        if (playbackMode instanceof PlaybackMode.LiveMode)
            setupControlsForLiveMode((PlaybackMode.LiveMode) playbackMode);
        else if (playbackMode instanceof PlaybackMode.OnDemandMode || playbackMode instanceof PlaybackMode.ClipMode)
            setupPlaybackControls();
        else if (playbackMode instanceof PlaybackMode.PlaybackEndedMode)
            setupVodControls();
    }
}
