/*
 * Holds the views of a floating player whose root is a FloatPlayerMotionLayout: a media3
 * PlayerView with a double-tap overlay, several progress views, close, play-pause, retry and skip
 * images, an error layout with its message and retry button, two CardViews, a seek bar and title,
 * subtitle and label texts. The constructor stores all twenty-four arguments unchanged. getRoot
 * returns root, and nothing here inflates or looks views up.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import co.cytadex.floatplayer.ui.FloatPlayerMotionLayout;
import co.cytadex.floatplayer.ui.doubletap.DoubleTapOverlay;
import co.cytadex.floatplayer.ui.widget.CircleProgressView;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FloatPlayerLayoutBinding implements ViewBinding {
    public final FloatPlayerMotionLayout root;
    public final ProgressBar baseProgress;
    public final Button btnTryAgain;
    public final CircleProgressView circleProgress;
    public final DoubleTapOverlay doubleTapOverlay;
    public final FrameLayout floatFragmentContainer;
    public final View floatPlayerDivider;
    public final ImageView ivClose;
    public final ImageView ivPlayPause;
    public final ImageView ivRetry;
    public final ImageView ivSkipAd;
    public final LinearLayout layoutError;
    public final CardView learnMoreButton;
    public final ProgressBar playerProgress;
    public final PlayerView playerView;
    /**
     * Kept as plain View while the other progress fields are typed ProgressBar or
     * CircleProgressView.
     */
    public final View progressView;
    /**
     * A second FloatPlayerMotionLayout field beside root; getRoot returns root, and whether both
     * name the same view depends on what the caller passes.
     */
    public final FloatPlayerMotionLayout motionLayout;
    public final SeekBar seekbar;
    public final CardView skipButton;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView txtCostLabel;
    public final TextView txtErrorMessage;
    public final TextView txtSkip;

    /**
     * With twenty-four parameters, five of them TextViews and four ImageViews, a misplaced
     * argument compiles and only shows at run time.
     */
    public FloatPlayerLayoutBinding(FloatPlayerMotionLayout root, ProgressBar baseProgress, Button btnTryAgain, CircleProgressView circleProgress, DoubleTapOverlay doubleTapOverlay, FrameLayout floatFragmentContainer, View floatPlayerDivider, ImageView ivClose, ImageView ivPlayPause, ImageView ivRetry, ImageView ivSkipAd, LinearLayout layoutError, CardView learnMoreButton, ProgressBar playerProgress, PlayerView playerView, View progressView, FloatPlayerMotionLayout motionLayout, SeekBar seekbar, CardView skipButton, TextView tvSubtitle, TextView tvTitle, TextView txtCostLabel, TextView txtErrorMessage, TextView txtSkip) {
        this.root = root;
        this.baseProgress = baseProgress;
        this.btnTryAgain = btnTryAgain;
        this.circleProgress = circleProgress;
        this.doubleTapOverlay = doubleTapOverlay;
        this.floatFragmentContainer = floatFragmentContainer;
        this.floatPlayerDivider = floatPlayerDivider;
        this.ivClose = ivClose;
        this.ivPlayPause = ivPlayPause;
        this.ivRetry = ivRetry;
        this.ivSkipAd = ivSkipAd;
        this.layoutError = layoutError;
        this.learnMoreButton = learnMoreButton;
        this.playerProgress = playerProgress;
        this.playerView = playerView;
        this.progressView = progressView;
        this.motionLayout = motionLayout;
        this.seekbar = seekbar;
        this.skipButton = skipButton;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.txtCostLabel = txtCostLabel;
        this.txtErrorMessage = txtErrorMessage;
        this.txtSkip = txtSkip;
    }

    /**
     * Narrows the ViewBinding return type to FloatPlayerMotionLayout so callers can use its own
     * methods on the root without casting.
     */
    @Override
    public FloatPlayerMotionLayout getRoot() {
        return root;
    }
}
