/*
 * Overlay of playback controls for a TwVideoPlayer: a play/pause button, a seek bar scaled to
 * 0–1000, time labels, a loading spinner, a full-screen button and a links spinner. setAnchorView
 * inflates the layout and makes taps on the anchor toggle the overlay. show docks the overlay at
 * the anchor's bottom and schedules a fade-out, while hide removes it, but only while playing
 * unless forced. The player's onBuffering, onReady, onIdle and onEnding calls set the loading
 * state through updateUI. A weakly held handler refreshes progress about once a second and runs
 * the fade-out.
 */
package net.jalvatec.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import net.jalvatec.R;
import net.jalvatec.components.TextView;

public class TwMediaController extends FrameLayout implements View.OnTouchListener {

    /**
     * Status codes used only to choose a branch in updateUI.
     */
    private static final int STATUS_BUFFER = 0;
    private static final int STATUS_IDLE = 1;
    private static final int STATUS_READY = 2;
    private static final int STATUS_END = 3;
    private static final int STATUS_PREPARE = 4;

    /**
     * Milliseconds the controls stay up after show() before FADE_OUT hides them. FADE_OUT and
     * SHOW_PROGRESS are the handler's message codes.
     */
    private static final int sDefaultTimeout = 4000;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private View.OnClickListener mRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doRefreshStream(false);
            show(sDefaultTimeout);
        }
    };
    /**
     * Shared by stringForTime and created in initControllerView, so time formatting needs the
     * layout to be inflated first.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    private TwVideoPlayer mPlayer;
    private Context mContext;
    private ProgressBar mLoadingProgress;
    private ViewGroup mAnchor;
    private ImageView mPlayPauseBtn;
    private ImageView mFullscreenButton;

    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private boolean mShowing = false;
    /**
     * Read only in initControllerView, so setEnableFullscreen must be called before setAnchorView
     * to change the button.
     */
    private boolean mEnableFullscreen = true;
    /**
     * True during a seek-bar drag. setProgress and the progress loop stand down so they don't pull
     * the thumb back.
     */
    private boolean mDragging;
    /**
     * When false, show() does nothing, but show(int) still displays the controls.
     */
    private boolean mShowController = true;
    private Spinner mLinksSpinner;

    /**
     * Holds this view weakly, so pending delayed messages do not keep a detached controller alive.
     */
    private Handler mHandler = new MessageHandler(this);

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
        }
    };

    private View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        public void onClick(View v) {
            doToggleFullscreen();
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the controls up for the whole drag, and the progress loop
            // is stopped so it cannot move the thumb.
            show(3600000);

            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (mPlayer == null || mPlayer.isDestroyed() || !fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Converts the 0–1000 value back to milliseconds: with a 120,000 ms duration, progress
            // 250 seeks to 30,000 ms. A seek happens on every move the user makes, not only on
            // release.
            long newposition = (mPlayer.getDuration() * progress) / 1000L;
            mPlayer.seekTo(newposition);
            if (mCurrentTime != null) {
                mCurrentTime.setText(stringForTime((int) newposition));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Ends the drag, redraws the progress and the icon, restores the default fade and
            // restarts the progress loop.
            mDragging = false;
            setProgress();
            updatePausePlay();
            show(sDefaultTimeout);

            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };
    private int mControllerResId;
    private View mRoot;

    public TwMediaController(Context context) {
        this(context, R.layout.tw_video_controller);
    }

    public TwMediaController(Context context, int controllerResId) {
        super(context);
        mContext = context;
        mControllerResId = controllerResId;
    }

    public TwMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = null;
        mContext = context;
    }

    /**
     * Gives h:mm:ss from one hour up and mm:ss below that: 3,725,000 ms is 3725 s, which gives
     * 1:02:05, and 65,000 ms gives 01:05. The builder is cleared first because the Formatter
     * appends to it.
     */
    private String stringForTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000L);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Checks the states in order: playing pauses, ended replays, idle starts with play(true, true)
     * and anything else resumes. The icon is then redrawn.
     */
    private void doPauseResume() {
        if (mPlayer != null && !mPlayer.isDestroyed()) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                if (mPlayer.isEnded()) {
                    mPlayer.replay();
                } else {
                    if (mPlayer.isIdle()) {
                        mPlayer.play(true, true);
                    } else {
                        mPlayer.resume();
                    }
                }
            }
            updatePausePlay();
        }
    }

    private void doToggleFullscreen() {
        if (mPlayer != null && !mPlayer.isDestroyed()) {
            mPlayer.toggleFullScreen();
        }
    }

    private void initControllerView(View v) {
        mPlayPauseBtn = (ImageView) v.findViewById(R.id.play_pause_btn);
        if (mPlayPauseBtn != null) {
            mPlayPauseBtn.requestFocus();
            mPlayPauseBtn.setOnClickListener(mPauseListener);
        }

        mFullscreenButton = (ImageView) v.findViewById(R.id.fullscreen);
        if (mFullscreenButton != null) {
            // When full screen is disabled the button is GONE, so it takes no space.
            if (mEnableFullscreen) {
                mFullscreenButton.requestFocus();
                mFullscreenButton.setOnClickListener(mFullscreenListener);
                mFullscreenButton.setVisibility(VISIBLE);
            } else {
                mFullscreenButton.setVisibility(GONE);
            }
        }

        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
            }
            // Positions are stored as thousandths of the duration.
            mProgress.setMax(1000);
        }

		mLoadingProgress = (ProgressBar) v.findViewById(R.id.loading_progress);

        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurrentTime = (TextView) v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mLinksSpinner = (Spinner) v.findViewById(R.id.links_spinner);
    }

    /**
     * Swaps the play button and the spinner. INVISIBLE keeps each view's space so the bar does not
     * shift.
     */
    private void loadingProgress(boolean visible) {
        if (mLoadingProgress == null) {
            mLoadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        }

        if (visible) {
            mPlayPauseBtn.setVisibility(INVISIBLE);
            mLoadingProgress.setVisibility(VISIBLE);
        } else {
            mPlayPauseBtn.setVisibility(VISIBLE);
            mLoadingProgress.setVisibility(INVISIBLE);
        }
    }

    /**
     * Writes the position, buffer level and times to the UI and returns the position in ms, or 0
     * while destroyed or dragging. Position 30,000 of 120,000 ms gives 250, and a 40 percent
     * buffer sets secondary progress to 400. If the duration is 0 or less, the bar is left
     * unchanged.
     */
    private long setProgress() {
        if (mPlayer.isDestroyed() || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mEndTime != null) {
            mEndTime.setText(stringForTime(duration));
        }

        if (mCurrentTime != null) {
            mCurrentTime.setText(stringForTime(position));
        }

        return position;
    }

    /**
     * Shows the controls first, subject to mShowController. READY then hides them again, which
     * takes effect only while playing.
     */
    private void updateUI(int status) {
        show();

        switch (status) {
            case STATUS_IDLE:
                loadingProgress(false);
                break;
            case STATUS_PREPARE:
                loadingProgress(true);
                break;
            case STATUS_READY:
                hide();
                loadingProgress(false);
                break;
            case STATUS_BUFFER:
                loadingProgress(true);
                break;
            case STATUS_END:
                loadingProgress(false);
                break;
        }
        updatePausePlay();
    }

    public void doRefreshStream(boolean replay) {
        if (mPlayer != null && !mPlayer.isDestroyed()) {
            mPlayer.play(replay);
        }
    }

    public android.widget.TextView getDebugTextView() {
        View debugRoot = findViewById(R.id.debug_info_text);
        debugRoot.setVisibility(VISIBLE);
        return (android.widget.TextView) findViewById(R.id.debug_info_text);
    }

    public Spinner getLinkSpinnerView() {
        View linkSpinnerRoot = findViewById(R.id.links_spinner);
        linkSpinnerRoot.setVisibility(VISIBLE);
        return mLinksSpinner;
    }

    public void hide() {
        hide(false);
    }

    /**
     * Without force, a paused or ended player keeps the controls visible. Removing the overlay
     * also stops the progress loop, and a view that is already detached is logged instead of
     * thrown.
     */
    public void hide(boolean force) {
        if (mAnchor != null && (mPlayer.isPlaying() || force)) {
            try {
                mAnchor.removeView(this);
                mHandler.removeMessages(SHOW_PROGRESS);
                Log.i("MediaController", "removeView done");
            } catch (IllegalArgumentException ex) {
                Log.i("MediaController", "already removed");
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            mShowing = false;
        } else {
            Log.i("MediaController", "Anchor is null");
        }
    }

    /**
     * Inflates with no parent. The result is kept as mRoot, which updatePausePlay requires.
     */
    protected View makeControllerView() {
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(mControllerResId, null);
        initControllerView(mRoot);
        return mRoot;
    }

    public void onBuffering() {
        updateUI(STATUS_BUFFER);
    }

    public void onEnding() {
        updateUI(STATUS_END);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRoot != null) {
            initControllerView(mRoot);
        }
    }

    public void onIdle() {
        updateUI(STATUS_IDLE);
    }

    public void onPreparing() {
    }

    public void onReady() {
        updateUI(STATUS_READY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch still reaches the anchor's own handling.
        toggleShow();
        return false;
    }

    /**
     * Must run before show or hide can act. It replaces this view's children with a newly inflated
     * layout that fills the frame and routes the anchor's touches here.
     */
    public void setAnchorView(ViewGroup view) {
        mAnchor = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);

        mAnchor.setOnTouchListener(this);
    }

    public void setEnableFullscreen(boolean enable) {
        mEnableFullscreen = enable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPlayPauseBtn != null) {
            mPlayPauseBtn.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public void setMediaPlayer(TwVideoPlayer player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void setShowController(boolean show) {
        mShowController = show;
    }

    public void show() {
        if (mShowController) {
            show(sDefaultTimeout);
        }
    }

    /**
     * The overlay is added only if it is not already showing, with progress refreshed first. The
     * IllegalStateException that addView throws for a view that already has a parent is ignored.
     * Each call restarts the progress loop and replaces any pending fade, so repeated calls extend
     * the time on screen, and a timeout of 0 schedules no fade.
     */
    public void show(int timeout) {
        if (!mShowing && mAnchor != null) {
            setProgress();
            if (mPlayPauseBtn != null) {
                mPlayPauseBtn.requestFocus();
            }

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            try {
                mAnchor.addView(this, tlp);
            } catch (IllegalStateException ignored) {
            }

            mShowing = true;
        }

        updatePausePlay();

        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public void toggleShow() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Ended is checked first so a finished stream shows refresh. Idle shows the error icon,
     * playing shows pause and anything else shows play.
     */
    public void updatePausePlay() {
        if (mRoot == null || mPlayPauseBtn == null || mPlayer == null || mPlayer.isDestroyed()) {
            return;
        }

        if (mPlayer.isEnded()) {
            mPlayPauseBtn.setImageResource(R.drawable.refresh);
        } else if (mPlayer.isIdle()) {
            mPlayPauseBtn.setImageResource(R.drawable.error_big);
        } else if (mPlayer.isPlaying()) {
            mPlayPauseBtn.setImageResource(R.drawable.pause);
        } else {
            mPlayPauseBtn.setImageResource(R.drawable.play);
        }
    }

    private static class MessageHandler extends Handler {
        private final WeakReference<TwMediaController> mView;

        MessageHandler(TwMediaController view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            TwMediaController view = mView.get();
            // Drops messages once the controller has been collected or its player destroyed.
            if (view == null || view.mPlayer.isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    long pos = view.setProgress();
                    if (!view.mDragging && view.mShowing && view.mPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Re-arms only while showing, playing and not dragging, timed to the next
                        // whole second: at 12,340 ms the delay is 1000 − 340 = 660 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }
}
