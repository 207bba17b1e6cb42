/*
 * Hosts an ExoPlayer PlayerView with its overlay controls and turns presenter callbacks into view
 * visibility changes. Each constructor creates a PlayerPresenter tied to the host activity's
 * lifecycle. onFinishInflate then looks up the child views and wires their clicks back to the
 * presenter. The presenter drives the show* and update* methods, which record a PlayerState and
 * rearrange the views. The action button reads that state to decide what a tap does. Three
 * Runnables share the UI thread: one refreshes progress every 500 ms, one blinks the live dot
 * every second, and one hides the controller 3 s after it is shown. View fields stay null until
 * inflation finishes, so loadChannel and every state method must only run after onFinishInflate.
 */
package net.jalvatec.player.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.infrastructure.view.FilePlaybackView;
import net.jalvatec.infrastructure.helper.AnalyticsHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.ui.activity.BaseActivity;
import net.jalvatec.ui.view.player.TwTimer;

/**
 * The host context must be a BaseActivity, because initPresenter, toggleController and
 * showController cast getContext() to it; any other context throws ClassCastException.
 */
public class TwPlayer extends FrameLayout implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, net.jalvatec.player.player.listener.PlayerStateListener, PlayerViewContract {
    private static final String TAG = "TwPlayer";
    /**
     * Created in every constructor, registered as a lifecycle observer of the host activity, and
     * given this view as its event listener.
     */
    private PlayerPresenter presenter;

    private PlayerView playerView;
    private AppCompatImageView actionButtonImage;
    private ProgressWheel loadingWheel;
    private ImageView fullscreenImage;
    private SeekBar seekBar;
    private TextView qualityIndicatorText;
    private TextView liveText;
    private TextView dotText;
    private FrameLayout qualityIndicatorLayout;
    private FrameLayout minimizeModeLayout;
    private ImageView minimizeModeImage;
    private FrameLayout timeShiftLayout;
    private FrameLayout backwardLayout;
    private FrameLayout forwardLayout;
    private RelativeLayout pipModeLayout;
    private LinearLayout timerContainer;
    private LinearLayout actionButtonLayout;
    private ConstraintLayout bottomControllerLayout;
    private RelativeLayout controllerLayout;
    private RelativeLayout fullscreenLayout;
    private TwTimer progressTimer;
    private TwTimer durationTimer;
    private TextView errorText;
    private MediaRouteButton castButton;
    private RelativeLayout adsControllerLayout;
    private TextView adLinkText;
    private RelativeLayout adSkipLayout;
    private TextView skipText;
    /**
     * Starts true in initPresenter, is set per channel by loadChannel, and is read by showControls
     * and showLiveControls to decide whether the time-shift button appears.
     */
    private boolean timeShiftEnabled;

    /**
     * Null until the first state method runs. Most show* methods return early when this already
     * holds their state, so repeated presenter callbacks do not repost runnables or reset views.
     */
    private PlayerState playerState = null;

    /**
     * Runs from every constructor before any child views exist, so it only sets fields and
     * listeners.
     */
    private void initPresenter() {
        presenter = new PlayerPresenter((BaseActivity) getContext());
        ((BaseActivity) getContext()).getLifecycle().addObserver(presenter);
        presenter.setEventListener(this);
        setOnTouchListener(this);
        timeShiftEnabled = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Posted on controllerLayout with a 3000 ms delay by showController and onStopTrackingTouch.
     * When it fires, toggleController hides the controller if it is showing.
     */
    private Runnable hideControllerRunnable = () -> onHideControllerTimeout();

    private void onHideControllerTimeout() {
        toggleController();
    }

    /**
     * Both conditions must hold: API level 26 or higher and the device reporting the
     * picture-in-picture feature.
     */
    private boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public TwPlayer(Context context) {
        super(context);
        initPresenter();
    }

    public TwPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public TwPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    /**
     * A time-shift status of 0 hides the time-shift button; any other value, for example 1, shows
     * it and sets timeShiftEnabled to true. If the entity has no channel video, the previous flag
     * is kept. timeShiftLayout must already be inflated.
     */
    public void loadChannel(PlayableEntity channelEntity, boolean autoPlay) {
        ChannelVideoEntity video = channelEntity.getChannelEntity();
        if (video != null) {
            if (video.getTimeShiftStatus() == 0) {
                timeShiftLayout.setVisibility(GONE);
                timeShiftEnabled = false;
            } else {
                timeShiftLayout.setVisibility(VISIBLE);
                timeShiftEnabled = true;
            }
        }
        presenter.startPlayback(getContext(), playerView, channelEntity, autoPlay);
    }

    /**
     * Removing both repeating runnables stops them from reposting after the player is released.
     */
    public void release() {
        presenter.releasePlayer();
        dotText.removeCallbacks(dotBlinker);
        seekBar.removeCallbacks(progressUpdater);
    }

    public PlayerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showPlayingState() {
        // The guard keeps a second PLAY callback from restarting the progress updater or
        // re-showing the controller.
        if (playerState == PlayerState.PLAY)
            return;

        playerState = PlayerState.PLAY;
        PlaybackHelper.getInstance().setPlaybackStarted(true);
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_pause_button_svg);
        loadingWheel.setVisibility(GONE);
        errorText.setVisibility(View.GONE);
        qualityIndicatorLayout.setVisibility(VISIBLE);
        castButton.setVisibility(VISIBLE);
        playerView.setVisibility(VISIBLE);
        // Removing before posting keeps a single 500 ms update chain; without it each call would
        // add another chain and multiply presenter.updateProgress calls.
        seekBar.removeCallbacks(progressUpdater);
        seekBar.postDelayed(progressUpdater, 500);

        // While an ad plays, the controller and bottom bar stay as they are, leaving the ad
        // overlay in front.
        if (!presenter.isPlayingAd()) {
            showController();
            bottomControllerLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showRetryState() {
        // The broader guard stops a generic retry from replacing a more specific API-retry or
        // message screen that is already showing.
        if (playerState != PlayerState.RETRY &&
                playerState != PlayerState.RETRY_WITH_API_CALL &&
                playerState != PlayerState.MESSAGE) {
            playerState = PlayerState.RETRY;
            actionButtonLayout.setVisibility(VISIBLE);
            actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
            seekBar.removeCallbacks(progressUpdater);
            loadingWheel.setVisibility(GONE);
            showController();

            // INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so
            // surrounding views do not shift.
            bottomControllerLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showRetryWithApiCallState() {
        if (playerState == PlayerState.RETRY_WITH_API_CALL)
            return;

        // In this state a tap on the action button calls presenter.attachFragment instead of
        // retrying playback.
        playerState = PlayerState.RETRY_WITH_API_CALL;
        actionButtonLayout.setVisibility(VISIBLE);
        errorText.setVisibility(View.GONE);
        // Clearing the text means a leftover message cannot reappear the next time errorText is
        // made visible.
        errorText.setText("");
        castButton.setVisibility(INVISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
        seekBar.removeCallbacks(progressUpdater);
        loadingWheel.setVisibility(GONE);
        showController();

        bottomControllerLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void showRetryWithControls() {
        // Shares RETRY with showRetryState but only guards on RETRY, so unlike showRetryState it
        // can replace a MESSAGE or API-retry screen. It also keeps the quality label visible.
        if (playerState == PlayerState.RETRY)
            return;

        playerState = PlayerState.RETRY;
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
        seekBar.removeCallbacks(progressUpdater);
        castButton.setVisibility(INVISIBLE);
        loadingWheel.setVisibility(GONE);
        qualityIndicatorLayout.setVisibility(VISIBLE);
        showController();

        bottomControllerLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void showLoadingState() {
        // The progress updater is not stopped here, so progress keeps refreshing while the wheel
        // is shown.
        if (playerState == PlayerState.LOADING)
            return;

        playerState = PlayerState.LOADING;
        actionButtonLayout.setVisibility(GONE);
        qualityIndicatorLayout.setVisibility(INVISIBLE);
        loadingWheel.setVisibility(VISIBLE);
        castButton.setVisibility(INVISIBLE);
        castButton.setVisibility(INVISIBLE);
        showController();
    }

    @Override
    public void showPausedState() {
        // Has no early-return guard, so every call reapplies the paused views. Removing the
        // updater freezes the seek bar at its current position.
        playerState = PlayerState.PAUSE;
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_play_button_svg);
        loadingWheel.setVisibility(GONE);
        castButton.setVisibility(VISIBLE);
        errorText.setVisibility(View.GONE);
        bottomControllerLayout.setVisibility(VISIBLE);

        seekBar.removeCallbacks(progressUpdater);
    }

    @Override
    public void showExitFullscreen() {
        // Hides the minimize and picture-in-picture buttons and switches the fullscreen icon.
        fullscreenImage.setImageResource(R.drawable.ic_exit_fullscreen_svg);
        minimizeModeLayout.setVisibility(GONE);
        pipModeLayout.setVisibility(GONE);
        castButton.setVisibility(VISIBLE);
    }

    @Override
    public void showEnterFullscreen() {
        fullscreenImage.setImageResource(R.drawable.ic_fullscreen_svg);
        // The minimize button appears 200 ms later through a Handler on the calling thread's
        // looper. The PiP button appears only on phones that support it.
        new Handler().postDelayed(this::showMinimizeLayout, 200);

        if (isPipSupported() && !ContentHelper.isTablet(getContext()))
            pipModeLayout.setVisibility(VISIBLE);

        castButton.setVisibility(VISIBLE);
    }

    private void showMinimizeLayout() {
        minimizeModeLayout.setVisibility(VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // MESSAGE has no case in the action-button switch, so taps are ignored while a message is
        // showing.
        if (playerState == PlayerState.MESSAGE)
            return;

        playerState = PlayerState.MESSAGE;
        seekBar.removeCallbacks(progressUpdater);
        loadingWheel.setVisibility(GONE);
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_warning);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        // Hides the video surface itself so the warning icon and text stand alone.
        playerView.setVisibility(GONE);
        qualityIndicatorLayout.setVisibility(GONE);
        castButton.setVisibility(INVISIBLE);
        bottomControllerLayout.setVisibility(INVISIBLE);
        showController();
    }

    /**
     * Shares RETRY_WITH_API_CALL with showRetryWithApiCallState, so whichever runs first wins and
     * the other returns early.
     */
    public void showRetryWithMessage(String message) {
        if (playerState == PlayerState.RETRY_WITH_API_CALL)
            return;

        playerState = PlayerState.RETRY_WITH_API_CALL;
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
        seekBar.removeCallbacks(progressUpdater);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        qualityIndicatorLayout.setVisibility(GONE);
        castButton.setVisibility(INVISIBLE);
        loadingWheel.setVisibility(GONE);
        playerView.setVisibility(GONE);
        showController();

        // Requesting layout on the wheel and its parent makes the surrounding layout re-measure
        // after several children changed visibility.
        loadingWheel.requestLayout();
        loadingWheel.getParent().requestLayout();
        bottomControllerLayout.setVisibility(INVISIBLE);
    }


    @Override
    public void showRetryWithText(String text) {
        // Same RETRY state as showRetryWithControls, but it also hides the video surface and shows
        // the supplied text.
        if (playerState == PlayerState.RETRY)
            return;

        playerState = PlayerState.RETRY;
        actionButtonLayout.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
        seekBar.removeCallbacks(progressUpdater);
        errorText.setVisibility(View.VISIBLE);
        castButton.setVisibility(INVISIBLE);
        errorText.setText(text);
        qualityIndicatorLayout.setVisibility(VISIBLE);
        loadingWheel.setVisibility(GONE);
        playerView.setVisibility(GONE);
        showController();

        loadingWheel.requestLayout();
        loadingWheel.getParent().requestLayout();
        bottomControllerLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void showFinishedState() {
        if (playerState == PlayerState.FINISH)
            return;

        // A tap in FINISH only calls presenter.seekTo(0); it does not call retryPlayback as RETRY
        // does.
        playerState = PlayerState.FINISH;
        seekBar.removeCallbacks(progressUpdater);
        actionButtonLayout.setVisibility(VISIBLE);
        castButton.setVisibility(VISIBLE);
        actionButtonImage.setImageResource(R.drawable.ic_retry_svg);
        loadingWheel.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        showController();

        bottomControllerLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void updateProgress(long time, long duration) {
        // Both values are narrowed to int, so anything above Integer.MAX_VALUE (2,147,483,647)
        // wraps. For example, time 90000 and duration 600000 give max 600000 and progress 90000.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) time);
        progressTimer.setTimeText(time);
        durationTimer.setTimeText(duration);
    }

    @Override
    public void updateSeekPosition(long position) {
        // Moves the thumb without changing max, then hides the wheel that showLoadingState or
        // onStartTrackingTouch turned on.
        seekBar.setProgress((int) position);
        loadingWheel.setVisibility(View.GONE);
        loadingWheel.requestLayout();
        loadingWheel.getParent().requestLayout();
    }

    /**
     * Hides the seek bar and timers, and shows the live label and the blinking dot. The blinker is
     * removed before posting so only one chain runs.
     */
    public void showControls() {
        seekBar.setVisibility(GONE);
        timerContainer.setVisibility(GONE);
        dotText.setVisibility(VISIBLE);
        castButton.setVisibility(VISIBLE);
        liveText.setVisibility(VISIBLE);
        if (timeShiftEnabled)
            timeShiftLayout.setVisibility(VISIBLE);
        else
            timeShiftLayout.setVisibility(GONE);
        dotText.removeCallbacks(dotBlinker);
        dotText.postDelayed(dotBlinker, 1000);
        qualityIndicatorLayout.setClickable(true);
    }

    /**
     * Shows the seek bar and timers. The time-shift button is always hidden here, whatever
     * timeShiftEnabled holds.
     */
    public void showVodControls() {
        seekBar.setVisibility(VISIBLE);
        timerContainer.setVisibility(VISIBLE);
        dotText.setVisibility(GONE);
        castButton.setVisibility(VISIBLE);
        liveText.setVisibility(GONE);
        timeShiftLayout.setVisibility(GONE);
        dotText.removeCallbacks(dotBlinker);
        qualityIndicatorLayout.setClickable(true);
    }

    /**
     * Like showControls but keeps the seek bar visible; the timers stay hidden.
     */
    public void showLiveControls() {
        seekBar.setVisibility(VISIBLE);
        timerContainer.setVisibility(GONE);
        dotText.setVisibility(VISIBLE);
        castButton.setVisibility(VISIBLE);
        dotText.removeCallbacks(dotBlinker);
        dotText.postDelayed(dotBlinker, 1000);
        liveText.setVisibility(VISIBLE);
        if (timeShiftEnabled)
            timeShiftLayout.setVisibility(VISIBLE);
        else
            timeShiftLayout.setVisibility(GONE);
        qualityIndicatorLayout.setClickable(true);
    }

    /**
     * Shows the same views as showVodControls but makes the quality label non-clickable.
     */
    public void hideControls() {
        seekBar.setVisibility(VISIBLE);
        timerContainer.setVisibility(VISIBLE);
        dotText.setVisibility(GONE);
        liveText.setVisibility(GONE);
        castButton.setVisibility(VISIBLE);
        timeShiftLayout.setVisibility(GONE);
        dotText.removeCallbacks(dotBlinker);
        qualityIndicatorLayout.setClickable(false);
    }

    /**
     * Calls the presenter and then reposts itself every 500 ms. The chain only ends through
     * removeCallbacks.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null) {
                presenter.updateProgress();
                seekBar.postDelayed(progressUpdater, 500);
            }
        }
    };

    /**
     * Each tick flips the dot's visibility, runs a 1000 ms alpha animation and reposts itself
     * after 1000 ms. A full fade-out and fade-in cycle therefore spans two ticks.
     */
    private Runnable dotBlinker = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null) {
                if (dotText.getVisibility() == View.VISIBLE) {
                    AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
                    anim.setDuration(1000);
                    anim.setStartOffset(50);
                    anim.setFillAfter(true);
                    dotText.setVisibility(INVISIBLE);
                    dotText.startAnimation(anim);
                } else {
                    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.1f);
                    anim.setDuration(1000);
                    anim.setStartOffset(255);
                    anim.setFillAfter(false);
                    dotText.setVisibility(VISIBLE);
                    dotText.startAnimation(anim);
                }

                dotText.postDelayed(dotBlinker, 1000);
            }
        }
    };


    /**
     * invalidate and requestLayout on both label and frame let the frame resize when the new text
     * has a different width.
     */
    @Override
    public void setQualityIndicator(String qualityIndicator) {
        qualityIndicatorLayout.setVisibility(VISIBLE);
        qualityIndicatorText.setText(qualityIndicator);
        qualityIndicatorText.invalidate();
        qualityIndicatorText.requestLayout();
        qualityIndicatorLayout.invalidate();
        qualityIndicatorLayout.requestLayout();
    }

    @Override
    public void toggleController() {
        // Returns without any change when not playing on a PiP-capable device outside PiP mode.
        // For example, when paused the timeout does not hide the controller, so it stays on
        // screen.
        if (playerState != PlayerState.PLAY &&
                isPipSupported() &&
                !((BaseActivity) getContext()).isInPictureInPictureMode()) {
            return;
        }
        if (controllerLayout.getVisibility() != GONE) {
            controllerLayout.setVisibility(GONE);
        } else {
            // Clears any pending hide before showController posts a fresh 3 s timer.
            controllerLayout.removeCallbacks(hideControllerRunnable);
            showController();
        }
    }

    @Override
    public void hideController() {
        controllerLayout.setVisibility(View.GONE);
        controllerLayout.invalidate();
        // Cancelling the pending hide keeps a stale timer from toggling the controller back on
        // later.
        controllerLayout.removeCallbacks(hideControllerRunnable);
    }

    @Override
    public void showController() {
        // In PiP mode or while an ad plays, the controller is never shown and no hide timer is
        // posted.
        if (isPipSupported() && ((BaseActivity) getContext()).isInPictureInPictureMode()) {
            return;
        }

        if (presenter.isPlayingAd()) {
            return;
        }

        if (controllerLayout.getVisibility() != VISIBLE) {
            controllerLayout.setVisibility(View.VISIBLE);
        }

        // Each call restarts the 3000 ms countdown, so repeated calls keep the controller visible
        // longer.
        controllerLayout.removeCallbacks(hideControllerRunnable);
        controllerLayout.postDelayed(hideControllerRunnable, 3000);
    }

    public void showBottomController() {
        bottomControllerLayout.setVisibility(VISIBLE);
    }

    @Override
    public void hideBottomController() {
        bottomControllerLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void releasePlayerView() {
        // Detaches the player from the surface view.
        playerView.setPlayer(null);
    }

    @Override
    public void showAdLink(String link, List<String> eventsName, OnClickListener onClickListener) {
        // hideAds runs first so each new ad starts with the skip button hidden and the ad overlay
        // visible. The link view is only shown and wired when the link is non-empty.
        hideAds();
        if (!TextUtils.isEmpty(link)) {
            adLinkText.setVisibility(View.VISIBLE);
            adLinkText.setOnClickListener(v -> {
                // The listener receives a null view, and the click events are then reported for
                // this link.
                onClickListener.onClick(null);
                presenter.reportEvents(link, eventsName);
            });
        }
    }

    @Override
    public void showAd(double timeSkip, String adLink, OnClickListener onClickListener) {
        hideAds();
        // A negative timeSkip starts no countdown; 0 and higher hand the skip time, link and
        // listener to the presenter.
        if (timeSkip >= 0) {
            presenter.startErrorCountdown(timeSkip, adLink, onClickListener);
        }
    }

    @Override
    public void showSkipAd(String eventName, OnClickListener onClickListener) {
        adSkipLayout.setVisibility(VISIBLE);
        skipText.setText(getContext().getString(R.string.ads_skip));
        adSkipLayout.setOnClickListener(v -> {
            // The listener may be null, but the skip event is reported either way.
            if (onClickListener != null)
                onClickListener.onClick(null);
            presenter.reportEvent(eventName);
        });
    }

    public void hideAds() {
        // Despite its name, this makes the ads overlay visible while hiding the main controller
        // and the skip button.
        hideController();
        adSkipLayout.setVisibility(GONE);
        adsControllerLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onAdsEnded() {
        // Reverses hideAds: removes the ads overlay and brings back the bottom bar and the
        // controller.
        adsControllerLayout.setVisibility(GONE);
        showBottomController();
        showController();
    }

    public void seekBy(int seekValue) {
        // A positive seekValue moves backward, and the call returns if the result would fall below
        // 0. For example, progress 30000 with seekValue 10000 seeks to 20000, while progress 5000
        // with seekValue 10000 does nothing. No upper bound is checked against max.
        if (seekBar.getProgress() - seekValue < 0)
            return;

        int position = seekBar.getProgress() - seekValue;
        showLoadingState();
        seekBar.setProgress(position);
        presenter.seekTo(position);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every view field is assigned here, so this must finish before any state or control
        // method is called.
        playerView = findViewById(R.id.video_player_view_ex);
        actionButtonImage = findViewById(R.id.action_btn_iv);
        loadingWheel = findViewById(R.id.video_loading_progress_wheel);
        fullscreenImage = findViewById(R.id.toggle_fullscreen_iv);
        seekBar = findViewById(R.id.video_seekBar_fullscreen);
        qualityIndicatorText = findViewById(R.id.quality_indicator_tv);
        dotText = findViewById(R.id.dot_txt_tv);
        liveText = findViewById(R.id.live_txt_tv);
        qualityIndicatorLayout = findViewById(R.id.quality_indicator_fl);
        minimizeModeLayout = findViewById(R.id.minimize_mode_fl);
        minimizeModeImage = findViewById(R.id.minimize_mode_iv);
        timeShiftLayout = findViewById(R.id.time_shift_rl);
        backwardLayout = findViewById(R.id.backward_fl);
        forwardLayout = findViewById(R.id.forward_fl);
        timerContainer = findViewById(R.id.player_timer_container);
        actionButtonLayout = findViewById(R.id.action_btn_rl);
        bottomControllerLayout = findViewById(R.id.controller_layout_bottom_rl);
        controllerLayout = findViewById(R.id.controller_layout);
        fullscreenLayout = findViewById(R.id.toggle_fullscreen_rl);
        progressTimer = findViewById(R.id.video_progress_tv);
        durationTimer = findViewById(R.id.video_duration_tv);
        errorText = findViewById(R.id.player_error_tv);
        castButton = findViewById(R.id.cast_button);

        // Connects the cast button to the Cast framework's route selection.
        CastButtonFactory.setUpMediaRouteButton(getContext(), castButton);

        seekBar.setOnSeekBarChangeListener(this);

        pipModeLayout = findViewById(R.id.pip_mode_rl);
        // The PiP button is offered only on non-tablets with PiP support. A tap hides loading,
        // logs an analytics event when the video type is known, and enters PiP mode.
        if (isPipSupported() && !ContentHelper.isTablet(getContext())) {
            pipModeLayout.setVisibility(VISIBLE);
            pipModeLayout.setOnClickListener(v -> {
                presenter.hideLoading();
                if (presenter.getVideoType() != null) {
                    AnalyticsHelper.logEvent(
                            getContext(),
                            presenter.getVideoType().name(),
                            "FloatButton");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((BaseActivity) getContext()).enterPictureInPictureMode();
                }
            });
        } else {
            pipModeLayout.setVisibility(GONE);
        }

        actionButtonLayout.setOnClickListener(v -> {
            // What a tap does depends on playerState: PLAY pauses and PAUSE plays. RETRY rewinds
            // to 0 then retries, RETRY_WITH_API_CALL attaches the fragment, and FINISH only
            // rewinds. LOADING and MESSAGE have no case, so taps do nothing then.
            switch (playerState) {
                case PLAY:
                    presenter.pausePlayer();
                    break;
                case PAUSE:
                    presenter.play();
                    break;
                case RETRY:
                    presenter.seekTo(0);
                    presenter.retryPlayback();
                    break;
                case RETRY_WITH_API_CALL:
                    presenter.attachFragment();
                    break;
                case FINISH:
                    presenter.seekTo(0);
                    break;
            }
        });

        fullscreenLayout.setOnClickListener(v -> presenter.toggleOrientation());
        // A tap calls presenter.onPlaybackCompleted. Whether the label is clickable is set by the
        // show*Controls methods and hideControls.
        qualityIndicatorLayout.setOnClickListener(v -> {
            presenter.onPlaybackCompleted();
        });

        timeShiftLayout.setOnClickListener(v -> presenter.releaseFragment());
        backwardLayout.setOnClickListener(v -> presenter.rewind());
        forwardLayout.setOnClickListener(v -> presenter.fastForward());

        adsControllerLayout = findViewById(R.id.ads_controller_layout);
        adLinkText = findViewById(R.id.ad_link);
        adSkipLayout = findViewById(R.id.ad_skip);
        skipText = findViewById(R.id.skip_text);

        // On tablets the minimize button shows a close icon with 8 dp padding and a 12 dp top
        // margin, and exits fullscreen. On phones it shows a down arrow with 14 dp side padding
        // and a 24 dp top margin, and enters fullscreen. The cast to FrameLayout.LayoutParams
        // requires the image's parent to be a FrameLayout.
        if (ContentHelper.isTablet(getContext())) {
            minimizeModeImage.setImageResource((R.mipmap.ic_clear_white_24dp));
            minimizeModeImage.setPadding(
                    UiHelper.dpToPx(8),
                    0,
                    UiHelper.dpToPx(8),
                    UiHelper.dpToPx(8));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) minimizeModeImage.getLayoutParams();
            params.setMargins(params.leftMargin, UiHelper.dpToPx(12), params.rightMargin, params.bottomMargin);
            minimizeModeImage.setLayoutParams(params);
            minimizeModeImage.invalidate();
            minimizeModeLayout.setOnClickListener(v -> presenter.exitFullscreen());
        } else {
            minimizeModeImage.setImageResource(R.drawable.ic_down_arrow_svg);
            minimizeModeImage.setPadding(
                    UiHelper.dpToPx(14),
                    0,
                    UiHelper.dpToPx(14),
                    0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) minimizeModeImage.getLayoutParams();
            params.setMargins(params.leftMargin, UiHelper.dpToPx(24), params.rightMargin, params.bottomMargin);
            minimizeModeImage.setLayoutParams(params);
            minimizeModeImage.invalidate();
            minimizeModeLayout.setOnClickListener(v -> presenter.enterFullscreen());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for ACTION_DOWN is needed for this listener to receive the matching
        // ACTION_UP. Any other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // On release, the presenter receives whether the controller and the loading wheel
                // are currently showing.
                presenter.updateControls(controllerLayout.getVisibility() == VISIBLE,
                        loadingWheel.getVisibility() == VISIBLE);
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic updates, so the elapsed-time label always
        // follows the thumb.
        progressTimer.setTimeText(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The wheel shows and the auto-hide timer is cancelled for the whole drag. The progress
        // updater stops while playing so it cannot move the thumb under the finger.
        showLoadingState();
        actionButtonLayout.setVisibility(INVISIBLE);
        controllerLayout.removeCallbacks(hideControllerRunnable);
        if (presenter.isPlaying())
            this.seekBar.removeCallbacks(progressUpdater);
        // Rotation is disabled during the drag only when the host is a FilePlaybackView.
        if (!(getContext() instanceof FilePlaybackView)) {
            return;
        }
        ((FilePlaybackView) getContext()).setRotationEnabled(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Re-arms the 3 s hide timer and restarts the progress updater. The seek itself is skipped
        // while an ad plays.
        controllerLayout.postDelayed(hideControllerRunnable, 3000);
        if (presenter != null && !presenter.isPlayingAd()){
            presenter.seekTo(seekBar.getProgress());
        }
        this.seekBar.postDelayed(progressUpdater, 500);
        if (!(getContext() instanceof FilePlaybackView)) {
            return;
        }
        // Rotation is re-enabled only when the orientation is not locked and the device is not a
        // tablet.
        if ((PlaybackHelper.getInstance().isOrientationLocked() || ContentHelper.isTablet(getContext())))
            ((FilePlaybackView) getContext()).setRotationEnabled(false);
        else
            ((FilePlaybackView) getContext()).setRotationEnabled(true);
    }

    /**
     * The states the show* methods record. The action-button switch and the early-return guards
     * compare against them.
     */
    private enum PlayerState {PLAY, PAUSE, RETRY, RETRY_WITH_API_CALL, LOADING, FINISH, MESSAGE}
}
