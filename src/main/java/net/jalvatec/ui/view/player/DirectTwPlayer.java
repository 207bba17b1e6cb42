/*
 * Embedded HLS video player view that builds a new ExoPlayer per URL and draws its own overlay
 * controls: play/pause, 15-second skips, a seek bar, retry and replay layers, and a loading wheel.
 * setupVideo is the entry point: it releases any old player, prepares an HLS source and lets
 * onPlayerStateChanged map ExoPlayer states onto the PlaybackState enum. setPlayerState then calls
 * applyState, which picks the overlay. While playing, a runnable reposting every 500 ms keeps the
 * seek bar and time labels in step, and the hosting context's gestures are paused during seek-bar
 * drags.
 */
package net.jalvatec.ui.view.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.IOException;

import net.jalvatec.R;
import net.jalvatec.infrastructure.callback.FilePlaybackView;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.ui.activity.DirectVideoActivity;

/**
 * Implements MediaPlayer, seek bar, focus, ad-progress and ExoPlayer listener interfaces so the
 * view itself receives each callback. Most media-source and player callbacks below have empty
 * bodies, and a few are passed on to eventListener.
 */
public class DirectTwPlayer extends FrameLayout implements MediaPlayer.OnCompletionListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener,
        ContentProgressProvider, MediaSourceEventListener, Player.EventListener {
    private static final String TAG = "DirectTwPlayer";
    /**
     * Kept apart from getContext() and used for the player, the user agent, the animations and the
     * FilePlaybackView gesture calls; every constructor sets it.
     */
    private Context context;

    private ProgressWheel loadingWheel;
    private AppCompatImageView actionButton;
    private ImageView fullscreenToggle;
    private FrameLayout playerContainer;
    private TextView qualityText;
    private LinearLayout actionButtonContainer;
    private RelativeLayout controllerLayout;
    private RelativeLayout fullscreenContainer;
    private RelativeLayout retryLayout;
    private RelativeLayout replayLayout;
    private RelativeLayout pipLayout;
    private TwTimer progressText;
    private TwTimer durationText;
    private FrameLayout backwardButton;
    private FrameLayout forwardButton;
    private boolean hasFocus;

    private TextView stateText;
    private TextView errorTextView;
    private SeekBar seekBar;
    private SimpleExoPlayer player;
    /**
     * Optional extra listener: several Player callbacks are passed on to it after local handling,
     * and each hand-off is skipped while it is null.
     */
    private Player.EventListener eventListener;
    private PlayerView playerView;
    /**
     * Last state applied to the UI; it is null until the first setPlayerState call, so the first
     * state always passes the change check there.
     */
    private PlaybackState playerState;
    private DataSource.Factory dataSourceFactory;
    private Handler handler;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Passed to DefaultHttpDataSourceFactory as its connect timeout (4000 ms), while maxBufferMs
     * becomes its read timeout (7000 ms).
     */
    private final int minBufferMs = 4 * 1000;
    private final int maxBufferMs = 7 * 1000;
    /**
     * URL of the current stream, reused by the retry layer; onPlayerStateChanged ignores events
     * while it is null.
     */
    private String videoUrl;

    private boolean isFullscreen;
    private DirectVideoActivity activity;

    private long requestedAt;
    private boolean isSeekPending = false;
    private boolean wasPlaying = false;

    public DirectTwPlayer(Context context) {
        super(context);
        setContext(context);
    }

    public DirectTwPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public DirectTwPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must be called before toggleFullscreen, which calls the activity without a null check.
     */
    public void setActivityCallback(DirectVideoActivity activityBase) {
        this.activity = activityBase;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private ViewGroup rootView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.rootView = this;
        playerView = (PlayerView) findViewById(R.id.video_player_view_ex);
        actionButton = (AppCompatImageView) findViewById(R.id.action_btn_iv);
        loadingWheel = (ProgressWheel) findViewById(R.id.video_loading_progress_wheel);
        fullscreenToggle = (ImageView) findViewById(R.id.toggle_fullscreen_iv);
        seekBar = (SeekBar) findViewById(R.id.video_seekBar_fullscreen);
        // The padding conversion is skipped in the layout editor preview, where the seek bar keeps
        // its XML padding.
        if (!isInEditMode()) {
            seekBar.setPadding(UiHelper.dpToPx(8), 0, UiHelper.dpToPx(8), 0);

        }
        playerContainer = (FrameLayout) findViewById(R.id.main_player_container);
        qualityText = (TextView) findViewById(R.id.quality_indicator_tv);
        // The quality label, minimize layer, fullscreen toggle container and PiP layer all start
        // hidden.
        qualityText.setVisibility(GONE);

        findViewById(R.id.minimize_mode_fl).setVisibility(GONE);
        actionButtonContainer = (LinearLayout) findViewById(R.id.action_btn_rl);
        controllerLayout = (RelativeLayout) findViewById(R.id.controller_layout);
        fullscreenContainer = (RelativeLayout) findViewById(R.id.toggle_fullscreen_rl);
        fullscreenContainer.setVisibility(GONE);

        retryLayout = (RelativeLayout) findViewById(R.id.video_player_retry_rl);
        replayLayout = (RelativeLayout) findViewById(R.id.video_player_replay_rl);
        progressText = (TwTimer) findViewById(R.id.video_progress_tv);
        durationText = (TwTimer) findViewById(R.id.video_duration_tv);

        backwardButton = (FrameLayout) findViewById(R.id.backward_fl);
        forwardButton = (FrameLayout) findViewById(R.id.forward_fl);
        stateText = findViewById(R.id.main_player_state);
        errorTextView = findViewById(R.id.player_error_tv);

        fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fadeout);
        pipLayout = (RelativeLayout) findViewById(R.id.pip_mode_rl);
        pipLayout.setVisibility(GONE);

        backwardButton.setOnClickListener(this::onBackwardClick);
        forwardButton.setOnClickListener(this::onForwardClick);

        isFullscreen = false;

        // Tapping the action area flips play and pause; togglePlayPause does nothing unless the
        // player is READY.
        actionButtonContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        seekBar.setOnSeekBarChangeListener(this);
        hasFocus = false;
        fullscreenContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });

        // Tells the hosting context to suspend its own gestures while the seek bar is pressed
        seekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (context instanceof FilePlaybackView) {
                        ((FilePlaybackView) context).setGesturesEnabled(false);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (context instanceof FilePlaybackView) {
                        ((FilePlaybackView) context).setGesturesEnabled(true);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                }

                // Returning false leaves the event to the seek bar itself, so dragging still works
                // after the gesture toggle.
                return false;
            }
        });

        // Retry rebuilds the whole player from the stored URL through setupVideo.
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setupVideo(videoUrl);
            }
        });

        // Replay hides its overlay and seeks to the start; an ended player then loads again and
        // plays if playWhenReady is still set.
        replayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                replayLayout.setVisibility(GONE);
                seekTo(0);
            }
        });
        fullscreenContainer.setOnFocusChangeListener(this);
    }

    private void onBackwardClick(View v) {
        seekBackward();
    }

    /**
     * Jumps back 15 seconds, clamped at 0. From 9000 ms the target is -6000, so it seeks to 0;
     * from 40000 ms it seeks to 25000.
     */
    private void seekBackward() {
        long seconds = 15;
        long currentTime = player.getCurrentPosition();
        long seekTo = currentTime - seconds * 1000;
        if (seekTo <= 0) {
            seekTo(0);
        } else {
            seekTo(seekTo);
        }
    }

    /**
     * Jumps ahead 15 seconds, clamped to the duration. At 100000 ms of a 110000 ms stream, the
     * target 115000 is past the end, so it seeks to 110000.
     */
    private void seekForward() {
        long seconds = 15;
        long currentTime = player.getCurrentPosition();
        long seekTo = currentTime + seconds * 1000;
        if (seekTo >= player.getDuration()) {
            seekTo(player.getDuration());
        } else {
            seekTo(seekTo);
        }
    }

    private void onForwardClick(View v) {
        seekForward();
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        return null;
    }

    /**
     * Records whether the fullscreen container has focus; that container is the only view
     * registered with this listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.hasFocus = true;
        } else {
            this.hasFocus = false;
        }

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Clears the focus flag, then flips the controller between shown and hidden, each with its
     * fade animation.
     */
    public void toggleControls() {
        hasFocus = false;
        if (controllerLayout.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    public void setupVideo(String url) {
        // Stored first so that retry can set up the same URL again.
        videoUrl = url;
        // Releases any previous player before initPlayer builds a new one, and clears the playing
        // flag in PlaybackHelper.
        release();
        replayLayout.setVisibility(GONE);
        playerView.setVisibility(VISIBLE);
        // VIDEO_REQUESTED shows the loading wheel; later BUFFERING callbacks keep this state until
        // the stream is first ready.
        setPlayerState(PlaybackState.VIDEO_REQUESTED);
        initPlayer();
        // The media source needs the handler and dataSourceFactory, which initPlayer creates, so
        // initPlayer must run first; this view receives the source's events.
        HlsMediaSource mediaSource = new HlsMediaSource(Uri.parse(url), dataSourceFactory, handler, this);
        // The built-in controller is off, so only this view's own overlay controls the player.
        playerView.setUseController(false);
        playerView.setPlayer(player);
        // The listener is added before prepare so that the first state changes reach
        // onPlayerStateChanged.
        player.addListener(this);
        player.prepare(mediaSource);
        // With autoplay on, the first READY callback arrives with playWhenReady true and enters
        // VIDEO_PLAYING.
        player.setPlayWhenReady(true);
        requestedAt = System.currentTimeMillis();

        // A placeholder max of 10 differs from the stream's duration in ms, so the first READY
        // callback resizes the bar and starts progressUpdater.
        seekBar.setMax(10);
        seekBar.setProgress(0);

        durationText.setTimeText(0);
        progressText.setTimeText(0);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        if (eventListener != null)
            eventListener.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Events that arrive before any URL is set are dropped, together with the hand-off to
        // eventListener below.
        if (videoUrl == null)
            return;
        switch (playbackState) {
            case Player.STATE_ENDED:
                // A natural end shows the replay layer and stops the progress updates.
                setPlayerState(PlaybackState.VIDEO_ENDED);
                break;
            case Player.STATE_READY:
                if (playWhenReady) {

                    // The cast throws when the view's context is not an Activity; the catch then
                    // falls back to the overload without one.
                    try {
                        PlaybackHelper.getInstance().setPlaying((Activity) getContext(), true);
                    } catch (Exception ex) {
                        PlaybackHelper.getInstance().setPlaying(true);
                    }
                    setPlayerState(PlaybackState.VIDEO_PLAYING);
                    // Controls are shown on each READY-and-playing callback and auto-hide after 5
                    // seconds.
                    showControls();
                } else {
                    setPlayerState(PlaybackState.VIDEO_PAUSED);
                }
                // Compares the int max with the long duration. For example, after setupVideo the
                // max is 10, so a 125000 ms stream sets the max to 125000, shows that duration and
                // starts the 500 ms updater.
                if (seekBar.getMax() != player.getDuration()) {
                    seekBar.setMax((int) player.getDuration());
                    durationText.setTimeText(player.getDuration());
                    seekBar.postDelayed(progressUpdater, 500);
                }

                break;
            case Player.STATE_BUFFERING:
                // The first buffering keeps VIDEO_REQUESTED, and only later rebuffers become
                // VIDEO_BUFFERING. showBuffering is called directly because setPlayerState skips
                // the UI when the state does not change.
                if (playerState != PlaybackState.VIDEO_REQUESTED) {
                    setPlayerState(PlaybackState.VIDEO_BUFFERING);
                }
                showBuffering();
                // Debug label showing the enum name of the current state.
                stateText.setText("[MainPlayer]: " + playerState);
                break;
            case Player.STATE_IDLE:
                // IDLE is treated as an error: the retry layer appears along with the controls.
                setPlayerState(PlaybackState.VIDEO_ERROR);
                showControls();

                break;
        }

        if (eventListener != null)
            eventListener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        if (eventListener != null)
            eventListener.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                  MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                  MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error,
                  boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                  MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                  MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (eventListener != null)
            eventListener.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(int repeatMode) {
        if (eventListener != null)
            eventListener.onPositionDiscontinuity(repeatMode);
    }

    /**
     * Fires for user drags and for programmatic setProgress calls, so the elapsed label follows
     * the bar in ms.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressText.setTimeText(progress);
    }

    /**
     * Cancels the auto-hide, and the periodic updater unless the player is IDLE, so neither hides
     * the controls nor moves the thumb mid-drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controllerLayout.removeCallbacks(hideControlsTask);
        if (player.getPlaybackState() != Player.STATE_IDLE) {
            this.seekBar.removeCallbacks(progressUpdater);
        }

        if (context instanceof FilePlaybackView) {
            ((FilePlaybackView) context).setGesturesEnabled(false);
        }
    }

    /**
     * Seeks to the thumb position in ms, then restarts the hide timer (5 s) and the updater (500
     * ms).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controllerLayout.postDelayed(hideControlsTask, 5000);
        seekTo(seekBar.getProgress());
        this.seekBar.postDelayed(progressUpdater, 500);

        if (context instanceof FilePlaybackView) {
            ((FilePlaybackView) context).setGesturesEnabled(true);
        }
    }

    /**
     * Toggle the current view to/from full screen state
     */
    public void toggleFullscreen() {
        if (!isFullscreen) {
            activity.enterFullscreen();
            updateFullscreenIcon(true);
        } else {
            activity.exitFullscreen();
            updateFullscreenIcon(false);
        }
    }

    /**
     * Also shows the controls so the new icon is visible; the icon follows the argument, not the
     * isFullscreen field.
     */
    public void updateFullscreenIcon(boolean isFullscreen) {
        showControls();
        if (isFullscreen) {
            fullscreenToggle.setImageResource(R.drawable.ic_exit_fullscreen);
        } else {
            fullscreenToggle.setImageResource(R.drawable.ic_fullscreen);
        }
    }

    /**
     * Acts only in STATE_READY, so taps while buffering, idle or ended are ignored. The choice
     * comes from ExoPlayer's playWhenReady flag, not from playerState.
     */
    public void togglePlayPause() {
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_READY) {
                {
                    if (player.getPlayWhenReady()) {
                        pause();
                    } else {
                        play();
                    }
                }
            }
        }
    }

    /**
     * Copies the player position and duration into the bar and both labels, then reposts itself
     * 500 ms later. The chain stops when removeCallbacks is called or when player or seekBar is
     * null. Positions are cast to int ms, which holds values up to about 24.8 days.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            if (player != null && seekBar != null) {
                seekBar.setProgress((int) player.getCurrentPosition());
                seekBar.postDelayed(progressUpdater, 500);
                progressText.setTimeText(player.getCurrentPosition());
                durationText.setTimeText(player.getDuration());
            }
        }
    };

    /**
     * Flips visibility with no animation; showControls and hideControls call it once their fade
     * ends.
     */
    public void toggleControlsVisibility() {
        if (controllerLayout.getVisibility() == VISIBLE) {
            controllerLayout.setVisibility(GONE);
        } else {
            controllerLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts the fade-in now, makes the layout visible after the animation duration, then restarts
     * the 5-second auto-hide; it does nothing if the layout is already visible. The delayed step
     * toggles rather than sets visibility, so it needs the layout to still be hidden when it runs.
     */
    private void showControls() {
        if (controllerLayout.getVisibility() != VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              toggleControlsVisibility();
                                              controllerLayout.invalidate();
                                              controllerLayout.requestLayout();
                                              controllerLayout.removeCallbacks(hideControlsTask);
                                              controllerLayout.postDelayed(hideControlsTask, 5000);
                                          }
                                      }

                    , fadeInAnimation.getDuration()
            );
            controllerLayout.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Mirror of showControls: fades out, hides after the animation duration and cancels any
     * pending auto-hide.
     */
    private void hideControls() {
        if (controllerLayout.getVisibility() == VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              toggleControlsVisibility();
                                              controllerLayout.invalidate();
                                              controllerLayout.requestLayout();
                                              controllerLayout.removeCallbacks(hideControlsTask);
                                          }
                                      }

                    , fadeOutAnimation.getDuration()
            );
            controllerLayout.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Posted on controllerLayout 5000 ms after the controls appear or after a seek-bar drag ends.
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Starts or resumes playback.
     */
    public void play() {
        // Ignored while ExoPlayer is idle and when the state is already VIDEO_PLAYING.
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            if (getPlayerState() != PlaybackState.VIDEO_PLAYING) {
                player.setPlayWhenReady(true);
                setPlayerState(PlaybackState.VIDEO_PLAYING);

                if (seekBar != null) {
                    // Syncs the bar's max and position so the UI is right before the next updater
                    // tick.
                    if (player.getDuration() != seekBar.getMax()) {
                        seekBar.setMax((int) player.getDuration());
                    }
                    seekBar.setProgress((int) player.getCurrentPosition());
                }
            }

        }
    }

    /**
     * Pauses the playback. Call play() to resume.
     */
    public void pause() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            // The READY callback that follows with playWhenReady false maps to the same
            // VIDEO_PAUSED, so setPlayerState does not apply the UI twice.
            setPlayerState(PlaybackState.VIDEO_PAUSED);
            player.setPlayWhenReady(false);
            if (seekBar != null) {
                seekBar.setProgress((int) player.getCurrentPosition());
            }
        }
    }

    /**
     * Stops playback and the player.
     */
    public void stop() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            // player.stop returns ExoPlayer to IDLE; VIDEO_ENDED shows the replay layer, and the
            // updater is cancelled here as well.
            player.stop();
            setPlayerState(PlaybackState.VIDEO_ENDED);
            if (seekBar != null) {
                seekBar.removeCallbacks(progressUpdater);
                seekBar.setProgress((int) player.getCurrentPosition());
            }

        }
    }

    /**
     * Stops playback and releases the player for cleanup.
     */
    public void release() {
        if (player != null) {
            stop();
            player.release();
        }

        // Runs even when no player exists, so every release clears the global playing flag, with
        // the same Activity-cast fallback as onPlayerStateChanged.
        try {
            PlaybackHelper.getInstance().setPlaying((Activity) getContext(), false);
        } catch (Exception ex) {
            PlaybackHelper.getInstance().setPlaying(false);
        }
    }

    /**
     * @param milliseconds to position playback
     */
    public void seekTo(long milliseconds) {
        if (player != null) {
            player.seekTo(milliseconds);
            // Moves the bar at once, so getCurrentPosition and the label show the target before
            // the next updater tick.
            seekBar.setProgress((int) milliseconds);
        }
    }

    /**
     * @return the elapsed media time in milliseconds.
     */
    public long getCurrentPosition() {
        // Reads the seek bar rather than the player, so the value is the last updater tick or seek
        // target, up to 500 ms behind during playback; it is 0 before any player exists.
        if (player != null && seekBar != null) {
            return seekBar.getProgress();
        } else {
            return 0;
        }
    }

    /**
     * Error overlay: hides the video surface, action button, error text and wheel, and shows the
     * retry layer.
     */
    public void showError() {
        actionButton.setVisibility(GONE);
        actionButtonContainer.setVisibility(GONE);
        playerView.setVisibility(GONE);
        errorTextView.setVisibility(GONE);
        retryLayout.setVisibility(VISIBLE);
        loadingWheel.setVisibility(GONE);
        loadingWheel.invalidate();
        loadingWheel.getParent().requestLayout();
    }

    /**
     * Ended overlay: stops the updater and shows the replay layer, while the video surface stays
     * visible.
     */
    public void showReplay() {
        seekBar.removeCallbacks(progressUpdater);
        retryLayout.setVisibility(GONE);
        errorTextView.setVisibility(GONE);
        replayLayout.setVisibility(VISIBLE);
        actionButton.setVisibility(GONE);
        actionButtonContainer.setVisibility(GONE);
        loadingWheel.setVisibility(GONE);
        loadingWheel.invalidate();
        loadingWheel.getParent().requestLayout();
    }

    /**
     * Paused overlay: play icon, with the updater stopped so the bar stays still.
     */
    public void showPlayButton() {
        errorTextView.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);
        actionButtonContainer.setVisibility(VISIBLE);
        seekBar.removeCallbacks(progressUpdater);
        actionButton.setImageResource(R.drawable.ic_play_button_svg);
        loadingWheel.setVisibility(GONE);
        loadingWheel.invalidate();
        loadingWheel.getParent().requestLayout();

    }

    /**
     * Playing overlay: pause icon, and a new updater chain starts after 500 ms.
     */
    public void showPauseButton() {
        errorTextView.setVisibility(GONE);
        loadingWheel.setVisibility(GONE);
        loadingWheel.invalidate();
        loadingWheel.getParent().requestLayout();
        retryLayout.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);
        actionButtonContainer.setVisibility(VISIBLE);
        seekBar.postDelayed(progressUpdater, 500);
        actionButton.setImageResource(R.drawable.ic_pause_button_svg);
    }

    /**
     * Loading overlay: only the wheel shows, and the updater stops until playback resumes.
     */
    public void showBuffering() {
        actionButton.setVisibility(GONE);
        actionButtonContainer.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        errorTextView.setVisibility(GONE);
        loadingWheel.setVisibility(VISIBLE);
        loadingWheel.invalidate();
        loadingWheel.getParent().requestLayout();
        seekBar.removeCallbacks(progressUpdater);

    }

    /**
     * Each call builds a new handler, HTTP data source factory and SimpleExoPlayer. The user agent
     * comes from the app name. One bandwidth meter listens to downloads and another feeds adaptive
     * track selection, and false turns off cross-protocol redirects.
     */
    private void initPlayer() {
        handler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context,
                        context.getString(R.string.app_name)
                ),
                bandwidthMeter,
                minBufferMs,
                maxBufferMs,
                false);
        DefaultBandwidthMeter selectionBandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(selectionBandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }

    public PlaybackState getPlayerState() {
        return playerState;
    }

    /**
     * Only a real change updates the UI, so repeated callbacks with the same state do not repost
     * the updater.
     */
    public void setPlayerState(PlaybackState state) {
        if (playerState != state) {
            playerState = state;
            applyState(playerState);
        }
    }

    /**
     * Maps each state to one overlay; REQUESTED and BUFFERING both show the loading wheel.
     */
    public void applyState(PlaybackState state) {
        switch (state) {
            case VIDEO_REQUESTED:
                showBuffering();
                break;
            case VIDEO_PLAYING:
                showPauseButton();
                break;
            case VIDEO_PAUSED:
                showPlayButton();
                break;
            case VIDEO_ENDED:
                showReplay();
                break;
            case VIDEO_ERROR:
                showError();
                break;
            case VIDEO_BUFFERING:
                showBuffering();
                break;
            default:
                break;
        }
    }

    /**
     * Playback states set by onPlayerStateChanged and by the play, pause and stop methods.
     */
    public enum PlaybackState {
        VIDEO_PLAYING, VIDEO_PAUSED, VIDEO_BUFFERING, VIDEO_ENDED, VIDEO_REQUESTED, VIDEO_ERROR
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }
}
