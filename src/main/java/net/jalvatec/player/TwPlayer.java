/*
 * A FrameLayout that draws a video player's controls and passes taps, seeks and menu choices to a
 * PlayerPresenter that each constructor creates and binds to this view. onFinishInflate looks up
 * the child views, init(Playable) then gives the presenter the ExoPlayer view and the item, and
 * release() stops the presenter and the pending timers. The TwPlayerView callbacks switch the
 * controls between the states kept in viewMode, and that state also decides what the centre button
 * does. Three self-reposting runnables drive the timing: the controller hides after 3 s, the time
 * display refreshes every 500 ms, and the live dot blinks every second. The ad methods swap the
 * normal controller for an ad layout with a click-through link and a skip countdown.
 */
package net.jalvatec.player;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.adapters.TwArrayAdapter;
import net.jalvatec.components.TextView;
import net.jalvatec.components.TwTimer;
import net.jalvatec.models.Link;
import net.jalvatec.player.ima.TwAdPlayerView;

public class TwPlayer extends FrameLayout implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TwPlayerView, TwAdPlayerView {

    private static final String TAG = "TwPlayer";

    /**
     * Delay in milliseconds before a shown controller hides itself; showController re-arms it on
     * every call.
     */
    public static final int VIDEO_CONTROLLER_HIDE = 3000;
    public static final int VIDEO_TIME_UPDATE_INT = 500;
    public static final int LIVE_DOT_TOGGLE_TIME_INT = 1000;

    private AppCompatImageView mActionBtnIv;
    private ProgressBar mLoadingVideo;
    private RelativeLayout mActionBtnRl;
    private RelativeLayout mControllerLayout;
    private RelativeLayout mToggleScreenRl;
    private RelativeLayout mAdsControllerLayout;
    private ImageView mToggleScreenIv;
    private TwTimer mProgressTimer;
    private TwTimer mDurationTimer;
    private SeekBar mFullScreenSeekBar;
    private TextView mDotTxtTv;
    private TextView mLiveTxtTv;
    private TextView mAdsClick;
    private RelativeLayout mAdsSkipRl;
    private TextView mAdsSkipText;
    private Spinner mQualitySp;

    /**
     * Null until the first state callback arrives; each guarded update method returns early when
     * it is already in its state, so repeated calls do nothing.
     */
    private VIEW_MODE viewMode = null;

    private PlayerPresenter presenter;
    private PlayerView mExoPlayerView;

    /**
     * False right after the spinner is rendered, so the selection event a Spinner fires when it
     * gets an adapter is ignored; only later picks change quality.
     */
    private boolean spinnerFlag = false;

    private enum VIEW_MODE {PLAY, PAUSE, RETRY, LOADING, FINISH}

    private Runnable hideController = new Runnable() {
        @Override
        public void run() {
            hideController();
        }
    };

    /**
     * Polls the presenter for the current time, then posts itself again. While it runs the display
     * refreshes twice a second. Only removeCallbacks on the seek bar stops it.
     */
    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            if (mFullScreenSeekBar == null) {
                return;
            }
            presenter.updatePlayerTimer();
            mFullScreenSeekBar.postDelayed(this, VIDEO_TIME_UPDATE_INT);
        }
    };

    private Runnable toggleLiveDot = new Runnable() {
        @Override
        public void run() {
            // The seek bar is set only in onFinishInflate, so a run before inflation ends here and
            // does not post itself again.
            if (mFullScreenSeekBar == null) {
                return;
            }

            // Flips the dot between visible and invisible on each run and starts a one-second
            // alpha animation. Because it reposts itself every 1000 ms, the dot blinks until
            // removeCallbacks stops it.
            if (mDotTxtTv.getVisibility() == View.VISIBLE) {
                AlphaAnimation ap = new AlphaAnimation(0.1f, 1.0f);
                ap.setDuration(LIVE_DOT_TOGGLE_TIME_INT);
                ap.setStartOffset(50);
                ap.setFillAfter(true);

                mDotTxtTv.setVisibility(View.INVISIBLE);
                mDotTxtTv.startAnimation(ap);
            } else {
                AlphaAnimation ap = new AlphaAnimation(1f, 0.1f);
                ap.setDuration(LIVE_DOT_TOGGLE_TIME_INT);
                ap.setStartOffset(255);
                ap.setFillAfter(false);

                mDotTxtTv.setVisibility(View.VISIBLE);
                mDotTxtTv.startAnimation(ap);
            }
            mDotTxtTv.postDelayed(this, LIVE_DOT_TOGGLE_TIME_INT);
        }
    };

    public TwPlayer(Context context) {
        super(context);
        init();
    }

    public TwPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The presenter exists before the child views are found, so a presenter call made before
        // onFinishInflate would reach views that are still null.
        presenter = new PlayerPresenter(getContext());
        presenter.bind(this);

        setOnTouchListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mExoPlayerView = (PlayerView) findViewById(R.id.video_player_view_ex);
        mActionBtnIv = (AppCompatImageView) findViewById(R.id.action_btn_iv);
        mLoadingVideo = (ProgressBar) findViewById(R.id.video_loading_progress_wheel);
        mToggleScreenIv = (ImageView) findViewById(R.id.toggle_fullscreen_iv);
        mFullScreenSeekBar = (SeekBar) findViewById(R.id.video_seekBar_fullscreen);
        mDotTxtTv = (TextView) findViewById(R.id.dot_txt_tv);
        mLiveTxtTv = (TextView) findViewById(R.id.live_txt_tv);
        mQualitySp = (Spinner) findViewById(R.id.links_spinner);

        mActionBtnRl = (RelativeLayout) findViewById(R.id.action_btn_rl);
        mActionBtnRl.setOnClickListener(v -> {
            // The button acts on the current state. In LOADING it is hidden and has no case, and
            // FINISH restarts playback by seeking to position 0.
            switch (viewMode) {
                case PLAY:
                    presenter.pause();
                    break;
                case PAUSE:
                    presenter.resume();
                    break;
                case RETRY:
                    presenter.retry();
                    break;
                case FINISH:
                    presenter.seekTo(0);
                    break;
            }
        });
        mControllerLayout = (RelativeLayout) findViewById(R.id.controller_layout);
        mToggleScreenRl = (RelativeLayout) findViewById(R.id.toggle_fullscreen_rl);

        mProgressTimer = (TwTimer) findViewById(R.id.video_progress_tv);
        mDurationTimer = (TwTimer) findViewById(R.id.video_duration_tv);
        mFullScreenSeekBar.setOnSeekBarChangeListener(this);
        mToggleScreenRl.setOnClickListener((v) -> presenter.toggleFullscreen());

        mAdsControllerLayout = (RelativeLayout) findViewById(R.id.ads_controller_layout);
        mAdsClick = (TextView) findViewById(R.id.ad_link);
        mAdsSkipRl = (RelativeLayout) findViewById(R.id.ad_skip);
        mAdsSkipText = (TextView) findViewById(R.id.skip_text);
    }

    /**
     * Must be called after inflation, because mExoPlayerView is only set in onFinishInflate.
     */
    public void init(Playable item) {
        presenter.init(getContext(), mExoPlayerView, item);
    }

    public void release() {
        presenter.release();
        // Removes the blink and timer runnables so they stop posting themselves after the player
        // is released.
        mDotTxtTv.removeCallbacks(toggleLiveDot);
        mFullScreenSeekBar.removeCallbacks(updateTimer);
    }

    public PlayerPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void updateViewForReadyMode() {
        if (viewMode == VIEW_MODE.PLAY)
            return;

        viewMode = VIEW_MODE.PLAY;

        mActionBtnRl.setVisibility(View.VISIBLE);
        mActionBtnIv.setImageResource(R.drawable.ic_pause_button_svg);
        mLoadingVideo.setVisibility(View.GONE);
        // Removing before posting keeps at most one timer pending, even if ready mode is entered
        // again after a pause.
        mFullScreenSeekBar.removeCallbacks(updateTimer);
        mFullScreenSeekBar.postDelayed(updateTimer, VIDEO_TIME_UPDATE_INT);
        showController();
    }

    @Override
    public void updateViewForIdleMode() {
        if (viewMode == VIEW_MODE.RETRY)
            return;

        viewMode = VIEW_MODE.RETRY;

        mActionBtnRl.setVisibility(VISIBLE);
        mActionBtnIv.setImageResource(R.drawable.error_big);
        mFullScreenSeekBar.removeCallbacks(updateTimer);
        mLoadingVideo.setVisibility(GONE);
        showController();
    }

    @Override
    public void updateViewForLoadingMode() {
        if (viewMode == VIEW_MODE.LOADING)
            return;

        viewMode = VIEW_MODE.LOADING;

        mActionBtnRl.setVisibility(GONE);
        mLoadingVideo.setVisibility(VISIBLE);
        showController();
    }

    @Override
    public void updateViewForPauseMode() {
        // Unlike the other state updates this one has no early return, so it always resets the
        // icon and stops the timer.
        viewMode = VIEW_MODE.PAUSE;

        mActionBtnRl.setVisibility(VISIBLE);
        mActionBtnIv.setImageResource(R.drawable.ic_play_button_svg);
        mLoadingVideo.setVisibility(GONE);
        mFullScreenSeekBar.removeCallbacks(updateTimer);
    }

    @Override
    public void updateViewForFullScreen() {
        mToggleScreenIv.setImageResource(R.drawable.ic_exit_fullscreen_svg);
    }

    @Override
    public void updateViewForExitFullScreen() {
        mToggleScreenIv.setImageResource(R.drawable.ic_fullscreen_svg);
    }

    @Override
    public void updateViewForEndMode() {
        if (viewMode == VIEW_MODE.FINISH)
            return;

        viewMode = VIEW_MODE.FINISH;

        // The timer stops here so the final position is not overwritten by later polls.
        mFullScreenSeekBar.removeCallbacks(updateTimer);
        mActionBtnRl.setVisibility(VISIBLE);
        mActionBtnIv.setImageResource(R.drawable.ic_retry_svg);
        mLoadingVideo.setVisibility(GONE);
        showController();
    }

    @Override
    public void updateTimer(long position, long duration) {
        // The SeekBar only holds int values, so both longs are narrowed by cast. The max is set
        // before the progress so the progress is not clamped to an old, smaller range.
        mFullScreenSeekBar.setMax((int) duration);
        mFullScreenSeekBar.setProgress((int) position);
        mProgressTimer.setTimeText(position);
        mDurationTimer.setTimeText(duration);
    }

    @Override
    public void updateSeekBarProgress(long position) {
        mFullScreenSeekBar.setProgress((int) position);
    }

    @Override
    public void updateViewForLiveMode() {
        // Live streams show no seek bar or times; the LIVE label and the blinking dot take their
        // place.
        mFullScreenSeekBar.setVisibility(GONE);
        mDurationTimer.setVisibility(GONE);
        mProgressTimer.setVisibility(GONE);

        mDotTxtTv.setVisibility(VISIBLE);
        mLiveTxtTv.setVisibility(VISIBLE);

        // Clearing first keeps a single blink loop even when live mode is applied more than once.
        mDotTxtTv.removeCallbacks(toggleLiveDot);
        mDotTxtTv.postDelayed(toggleLiveDot, LIVE_DOT_TOGGLE_TIME_INT);
    }

    @Override
    public void updateViewForArchiveMode() {
        mFullScreenSeekBar.setVisibility(VISIBLE);
        mDurationTimer.setVisibility(VISIBLE);
        mProgressTimer.setVisibility(VISIBLE);

        mDotTxtTv.setVisibility(GONE);
        mLiveTxtTv.setVisibility(GONE);

        mDotTxtTv.removeCallbacks(toggleLiveDot);
    }

    @Override
    public void updateViewForDownloadedMode() {
        // Unlike archive mode, this leaves the live label, the dot and any blink loop as they are.
        mFullScreenSeekBar.setVisibility(VISIBLE);
        mDurationTimer.setVisibility(VISIBLE);
        mProgressTimer.setVisibility(VISIBLE);
    }

    @Override
    public void renderQualitySpinner(final List<Link> links) {
        // With zero or one link there is nothing to choose, so the spinner is hidden.
        if (links.size() <= 1 || presenter == null) {
            mQualitySp.setVisibility(View.GONE);
            return;
        }

        spinnerFlag = false;
        mQualitySp.setVisibility(View.VISIBLE);

        String linksName[] = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            linksName[i] = links.get(i).toString();
        }

        // The adapter starts with the presenter's current link marked as selected.
        final TwArrayAdapter linksSpAdapter = new TwArrayAdapter(getContext(), R.layout.channel_link_list_item, linksName, presenter.getCurrentLinkIndex());
        mQualitySp.setAdapter(linksSpAdapter);
        mQualitySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > links.size()) return;

                if (!spinnerFlag) {
                    spinnerFlag = true;
                    return;
                }

                // The highlighted row moves before the presenter switches links, so the list
                // matches the new quality.
                linksSpAdapter.setSelectedIndex(position);
                linksSpAdapter.notifyDataSetChanged();
                presenter.changeQuality(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void hideController() {
        // Only hides during playback, so paused, loading, retry and end states keep their controls
        // on screen.
        if (viewMode != VIEW_MODE.PLAY)
            return;

        if (mControllerLayout.getVisibility() != GONE) {
            mControllerLayout.setVisibility(GONE);
        } else {
            // When the controller is already hidden, any pending auto-hide is cancelled instead.
            mControllerLayout.removeCallbacks(hideController);
        }
    }

    @Override
    public void hideControllerWithoutAnimation() {
        mControllerLayout.setVisibility(GONE);
        // Also cancels the pending auto-hide, so it cannot fire later during an ad.
        mControllerLayout.invalidate();

        mControllerLayout.removeCallbacks(hideController);
    }

    @Override
    public void showController() {
        // While an ad plays the normal controls never show; showAdController hides them in its
        // place.
        if (presenter.isAdPlaying())
            return;

        // A hidden controller is made visible here. The auto-hide is rescheduled in either case.
        if (mControllerLayout.getVisibility() != VISIBLE) {
            mControllerLayout.setVisibility(VISIBLE);
        }
        mControllerLayout.removeCallbacks(hideController);
        mControllerLayout.postDelayed(hideController, VIDEO_CONTROLLER_HIDE);
    }

    /**
     * ads open url
     */
    @Override
    public void setAdClickOptions(final String clickUrl, final List<String> trackingUrls, final View.OnClickListener onClickListener) {
        // Showing the ad controller also hides the normal controller.
        showAdController();
        if (!TextUtils.isEmpty(clickUrl)) {
            mAdsClick.setVisibility(View.VISIBLE);
            mAdsClick.setOnClickListener(v -> {
                // The caller's listener gets a null view; the presenter then handles the click URL
                // and the tracking URLs.
                onClickListener.onClick(null);
                presenter.onAdClick(clickUrl, trackingUrls);
            });
        } else {
            mAdsClick.setVisibility(View.GONE);
            mAdsClick.setOnClickListener(null);
        }
    }

    /**
     * ads skip timer
     */
    @Override
    public void setAdSkipOptions(final double skipTimeOffset, final String adSkipUrl, final View.OnClickListener onClickListener) {
        showAdController();
        // A negative offset leaves the skip area as it was. Otherwise the presenter receives the
        // offset, URL and listener and runs the countdown.
        if (skipTimeOffset >= 0) {
            mAdsSkipRl.setVisibility(View.VISIBLE);
            presenter.setAdSkipOptions(skipTimeOffset, adSkipUrl, onClickListener);
        }
    }

    @Override
    public void updateSkipAdViewText(String remainingTReminingTime) {
        mAdsSkipText.setText(String.format(getContext().getString(R.string.skip_remaining_time), remainingTReminingTime));
        // During the countdown the skip area has no listener, so taps do nothing until
        // updateAdSkipViewOnFinishTimer installs one.
        mAdsSkipRl.setOnClickListener(null);
    }

    @Override
    public void updateAdSkipViewOnFinishTimer(final String adSkipUrl, final View.OnClickListener onSkipListener) {
        mAdsSkipText.setText(getContext().getString(R.string.ads_skip));
        mAdsSkipRl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The skip listener is optional, but the skip URL is passed to the presenter in
                // either case.
                if (onSkipListener != null) {
                    onSkipListener.onClick(null);
                }
                presenter.callSkipAdUrl(adSkipUrl);
            }
        });
    }

    @Override
    public void showAdController() {
        hideControllerWithoutAnimation();
        mAdsControllerLayout.setVisibility(VISIBLE);
    }

    @Override
    public void hideAdController() {
        mAdsControllerLayout.setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for ACTION_DOWN makes this view receive the ACTION_UP that follows. On UP
        // the presenter gets whether the controller and the spinner are visible and decides what
        // to toggle. All other actions return false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            presenter.onViewTouchCalled(mControllerLayout.getVisibility() == VISIBLE, mLoadingVideo.getVisibility() == VISIBLE);
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress calls, so the position text follows
        // the thumb in both cases.
        mProgressTimer.setTimeText(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // During a drag the loading state is shown, the centre button is hidden and auto-hide is
        // cancelled. If playing, polling also stops so timer ticks do not move the thumb under the
        // finger.
        updateViewForLoadingMode();
        mActionBtnRl.setVisibility(INVISIBLE);
        mControllerLayout.removeCallbacks(hideController);
        if (presenter.isPlaying())
            mFullScreenSeekBar.removeCallbacks(updateTimer);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Auto-hide and polling restart only after the seek is handed to the presenter with the
        // progress where the thumb stopped.
        mControllerLayout.postDelayed(hideController, VIDEO_CONTROLLER_HIDE);
        presenter.seekTo(seekBar.getProgress());
        mFullScreenSeekBar.postDelayed(updateTimer, VIDEO_TIME_UPDATE_INT);
    }
}
