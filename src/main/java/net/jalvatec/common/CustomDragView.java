/*
 * Places a mini-player row in getFrameFirst() and a bottom layout in getFrameSecond() of a
 * DragLayout, and resizes the row's container as the drag percent changes. The constructor
 * inflates both layouts, so every view field is set before any public method runs. maximize() and
 * close() stop progress observing, and maximize() also removes the title taps; minimize() binds
 * taps on the titles and overlay that lead back to maximize(). initFrame() caches three widths
 * that refresh() interpolates between on each refresh. Play/pause taps flip a local state and
 * report it to a PlayPauseListener, which also receives drag-state changes through setListener().
 */
package net.jalvatec.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import lib.app.platform.util.ScreenSizeHelper;
import widget.drag.layout.DragLayout;
import widget.drag.layout.state.DragState;

import net.jalvatec.R;

/**
 * Hosts a mini-player row (close, play/pause, titles, progress) in getFrameFirst() and a bottom
 * layout in getFrameSecond(), and hooks both into the overridden close(), initFrame(), maximize(),
 * minimize() and refresh().
 */
public class CustomDragView extends DragLayout {

    private FrameLayout topContainer;
    private FrameLayout topOverlay;
    private FrameLayout bottomLayout;
    private ImageView playPauseImageView;
    private ImageView closeImageView;
    private TextView programTitleTextView;
    private TextView episodeTitleTextView;
    private ProgressBar progressBar;
    /**
     * The LiveData passed to the last bindProgress call, kept so that stopProgressObserving can
     * remove the observer from it; it is null until the first bind.
     */
    private LiveData<Long> progressData;
    private PlayPauseListener listener;
    private final Observer<Long> progressObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long aLong) {
            // Positions are milliseconds and are cut to whole seconds to match the max set in
            // bindProgress, so 90,500 ms shows as 90.
            progressBar.setProgress((int) (aLong / 1000));
        }
    };


    /**
     * Taps flip this field and setPlayPauseState overwrites it; the icon is changed only by
     * setPlayPauseState, never by a tap.
     */
    private PlayState playPauseState = PlayState.PAUSE;

    /**
     * All three stay 0 until initFrame() runs; refresh() reads them, so before that it computes zero widths.
     */
    private int fullWidth = 0;
    private int middleWidth = 0;
    private int minWidth = 0;

    /**
     * Used only by getScreenWidth to choose a width for the current orientation.
     */
    private final ScreenSizeHelper screenSizeHelper = new ScreenSizeHelper();

    public CustomDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The top layout must be inflated first, because it assigns every row view and runs
        // layoutTitles against the play/pause and close views.
        inflateTopLayout();
        inflateBottomLayout();
    }

    private void stopProgressObserving() {
        if (progressData != null) {
            progressData.removeObserver(progressObserver);
        }
        // The bar is hidden even when nothing was ever bound; progressData keeps its old reference
        // after the observer is removed.
        progressBar.setVisibility(INVISIBLE);
    }

    private void bindClickListeners() {
        // One listener is shared by both titles and the overlay, and each one leads to maximize();
        // clearTitleClicks undoes all three bindings and hides the overlay again.
        View.OnClickListener listener = this::onTitleClicked;
        programTitleTextView.setOnClickListener(listener);
        episodeTitleTextView.setOnClickListener(listener);
        topOverlay.setOnClickListener(listener);
        topOverlay.setVisibility(VISIBLE);
    }

    private boolean isControlsShown() {
        // Both conditions must hold, so minimize() skips super.minimize() when the view is hidden
        // or when the base does not report it as maximized.
        return super.isMaximized() && getVisibility() == VISIBLE;
    }

    private void onTitleClicked(View v) {
        maximize();
    }

    private void onCloseClicked(View v) {
        close();
    }

    private void onPlayPauseClicked(View v) {
        // Any state other than PLAY becomes PLAY, so the two values toggle; the listener gets the
        // new state, and the icon stays as it is.
        if (playPauseState == PlayState.PLAY) {
            playPauseState = PlayState.PAUSE;
        } else {
            playPauseState = PlayState.PLAY;
        }

        if (listener != null) {
            listener.onPlayPauseChanged(playPauseState);

        }
    }

    private void setViewWidth(View view, int width) {
        // The requested width is clamped at zero only for the comparison, so refresh() calls that
        // keep the same width do not call setLayoutParams again.
        if (Math.max(width, 0) != view.getLayoutParams().width) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    private void layoutTitles() {
        // Title width is the screen width minus the 16:9 width of the minimized video and the two
        // button widths; for example, a 1080 screen, 180 height (320 wide) and two 120 buttons
        // leave 520 for each title.
        int width = getScreenWidth() - (int) (getMHeightWhenMin() * (16.0f / 9)) - playPauseImageView.getLayoutParams().width - closeImageView.getLayoutParams().width;
        ViewGroup.LayoutParams layoutParams = episodeTitleTextView.getLayoutParams();
        layoutParams.width = width;
        episodeTitleTextView.setLayoutParams(layoutParams);

        layoutParams = programTitleTextView.getLayoutParams();
        layoutParams.width = width;
        programTitleTextView.setLayoutParams(layoutParams);
    }

    private void inflateBottomLayout() {
        // Inflated against this view for its layout params without attaching, then added to the
        // second frame.
        bottomLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom, this, false);
        getFrameSecond().addView(bottomLayout);
    }

    private void inflateTopLayout() {
        ConstraintLayout topLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_top, this, false);
        getFrameFirst().addView(topLayout);
        topContainer = topLayout.findViewById(R.id.frameTopContainer);
        setupCloseImageView(topLayout);
        setupPlayPauseImageView(topLayout);
        setupProgressBar(topLayout);
        episodeTitleTextView = topLayout.findViewById(R.id.episodeTitleTextView);
        programTitleTextView = topLayout.findViewById(R.id.programTitleTextView);
        // Runs after both button setups because it reads their layout widths; topOverlay is looked
        // up afterwards and is not used here.
        layoutTitles();
        topOverlay = topLayout.findViewById(R.id.frameTopOverlay);
    }

    private int getScreenWidth() {
        // Every orientation other than portrait, including undefined, takes the landscape width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenSizeHelper.getPortraitWidth(getContext());
        }

        return screenSizeHelper.getLandscapeWidth(getContext());
    }

    private void setupCloseImageView(ConstraintLayout topLayout) {
        closeImageView = topLayout.findViewById(R.id.closeImageView);
        closeImageView.setOnClickListener(this::onCloseClicked);
    }

    private void setupPlayPauseImageView(ConstraintLayout topLayout) {
        playPauseImageView = topLayout.findViewById(R.id.playPauseImageView);
        playPauseImageView.setOnClickListener(this::onPlayPauseClicked);
    }

    private void setupProgressBar(ConstraintLayout topLayout) {
        progressBar = topLayout.findViewById(R.id.dragViewProgressBar);
        // mutate() gives this bar its own drawable state, so the red filter does not tint other
        // bars that share the same drawable.
        Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.tw_red), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(progressDrawable);
    }

    private void animateIconChange(ImageView imageView, @DrawableRes int drawableResId) {
        // The icon is swapped only when the fade-out ends, and then the fade-in starts on the same
        // view, so the change happens while the icon is hidden.
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(drawableResId);
                imageView.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(fadeOut);
    }

    private void clearTitleClicks() {
        programTitleTextView.setOnClickListener(null);
        episodeTitleTextView.setOnClickListener(null);
        topOverlay.setOnClickListener(null);
        topOverlay.setVisibility(GONE);
    }

    /**
     * maximize() also stops progress observing and clears title clicks.
     */
    public void resetView() {
        //show drag view
        this.setVisibility(View.VISIBLE);

        maximize();
    }

    /**
     * Duration is in milliseconds and max is in seconds (3,600,000 ms gives 3600). observeForever
     * is not tied to a lifecycle, so close() or maximize() has to remove the observer.
     */
    public void bindProgress(LiveData<Long> progress, long duration) {
        // The bar is made visible before observing, and observeForever delivers the LiveData's
        // current value right away if it already has one.
        progressBar.setVisibility(VISIBLE);
        progressBar.setMax((int) (duration / 1000));
        this.progressData = progress;
        progressData.observeForever(this.progressObserver);
    }

    @Override
    public void close() {
        // Observing stops before the base close runs.
        stopProgressObserving();
        super.close();
    }

    @Override
    public void initFrame() {
        // Caches the three widths refresh() interpolates between. For example, with width 1080, middle
        // percent 0.5 and edge margin 200, middle is 980, and a minimized height of 180 gives a
        // minimum of 320.
        fullWidth = getWidth();
        middleWidth = (int) (getWidth() - (getMPercentWhenMiddle() * getMMarginEdgeWhenMin()));
        minWidth = (int) (getMHeightWhenMin() * (16.0f / 9));

        super.initFrame();
    }

    @Override
    public void maximize() {
        // Progress observing and title taps are torn down before the base maximize, so the row
        // shows no progress bar and ignores taps while maximized.
        stopProgressObserving();
        clearTitleClicks();
        super.maximize();
    }

    @Override
    public void minimize() {
        // Clicks are rebound on every call, even when super.minimize() is skipped.
        bindClickListeners();
        if (isControlsShown()) {
            super.minimize();
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        float viewDefaultWidth;
        float viewMinimizingWidth;

        // Below the middle percent the width moves linearly from fullWidth to middleWidth, and
        // above it from middleWidth to minWidth as the percent reaches 1. With 1080, 980, 320 and
        // a middle percent of 0.5: 0.25 gives 1080 − 100·0.5 = 1030, 0.75 gives 980 − 660·0.5 =
        // 650, and 1 gives 320.
        if (getMCurrentPercent() < getMPercentWhenMiddle()) {
            viewDefaultWidth = fullWidth;
            viewMinimizingWidth = (fullWidth - middleWidth) * getMCurrentPercent() / getMPercentWhenMiddle();
        } else {
            viewDefaultWidth = middleWidth;
            viewMinimizingWidth = ((middleWidth - minWidth) * (getMCurrentPercent() - getMPercentWhenMiddle()) / (1 - getMPercentWhenMiddle()));
        }

        // The cast truncates the fraction before setViewWidth compares and applies the width.
        int newWidth = (int) (viewDefaultWidth - viewMinimizingWidth);
        setViewWidth(topContainer, newWidth);
    }

    public void setBottomLayoutVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    public void setEpisodeTitle(String episodeTitle) {
        // Null and empty titles both clear the text; INVISIBLE keeps the view's space in the
        // layout, whereas GONE would give it up.
        if (!TextUtils.isEmpty(episodeTitle)) {
            episodeTitleTextView.setText(episodeTitle);
            episodeTitleTextView.setVisibility(VISIBLE);
        } else {
            episodeTitleTextView.setText("");
            episodeTitleTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only the drag state is forwarded to the listener; drag starts and percents are dropped. A null listener
     * keeps the wrapper but forwards nothing.
     */
    public void setListener(PlayPauseListener listener) {
        this.listener = listener;
        // The anonymous listener captures the parameter, not the field, so it keeps forwarding to
        // the listener passed in this call.
        setDragListener(new DragLayout.DragListener() {
            @Override
            public void onDragStateChanged(DragState dragState) {
                if (listener != null) {
                    listener.onDragStateChanged(dragState);
                }
            }

            @Override
            public void onDragStarted() {
            }

            @Override
            public void onDragPercentChanged(float percent) {
            }
        });
    }

    public void setPlayPauseState(PlayState state) {
        // The state is stored without calling the listener, so only taps report play/pause
        // changes; PLAY shows ic_play and PAUSE shows ic_pause.
        this.playPauseState = state;
        switch (state) {
            case PLAY:
                animateIconChange(playPauseImageView, R.drawable.ic_play);
                break;
            case PAUSE:
                animateIconChange(playPauseImageView, R.drawable.ic_pause);
                break;
        }
    }

    public void setProgramTitle(String programTitle) {
        if (!TextUtils.isEmpty(programTitle)) {
            // As with the episode title, the view turns INVISIBLE rather than GONE when the text
            // is empty or null.
            programTitleTextView.setText(programTitle);
            programTitleTextView.setVisibility(VISIBLE);
        } else {
            programTitleTextView.setText("");
            programTitleTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Extends DragLayout.DragListener so setListener can pass drag-state changes to the same object.
     */
    public interface PlayPauseListener extends DragLayout.DragListener {

        /**
         * Called from a tap with the state after the flip.
         */
        void onPlayPauseChanged(PlayState playMode);
    }

    public enum PlayState {
        PLAY,
        PAUSE
    }
}
