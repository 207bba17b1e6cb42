/*
 * Holds typed references to the views of a player screen. These are the root ConstraintLayout,
 * action buttons including a ProgressBtnView download button, a FrameLayout container, a
 * PlayerView, three ProgressBars, title and subtitle texts and four inner ConstraintLayouts. It
 * only stores what its constructor receives and gives the root back through getRoot; it performs
 * no view lookup and no checks.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import co.cytadex.player.progressbtn.ProgressBtnView;
import androidx.viewbinding.ViewBinding;

public final class PlayerScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ProgressBtnView downloadButton;

    @NonNull
    public final Button watchButton;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final Button subscribeButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar bufferBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final PlayerView playerView;

    /**
     * Takes twenty arguments matched by position; here the order follows the field order. Some
     * arguments share a type: four Buttons, three ImageButtons, three ProgressBars, four inner
     * ConstraintLayouts and two TextViews. A swapped pair still compiles and binds the wrong view,
     * so keep every caller in step with this signature.
     */
    public PlayerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
                               @NonNull ImageButton closeButton, @NonNull ProgressBtnView downloadButton,
                               @NonNull Button watchButton, @NonNull Button shareButton, @NonNull Button subscribeButton,
                               @NonNull ImageButton backButton, @NonNull ImageButton favoriteButton,
                               @NonNull FrameLayout playerContainer, @NonNull TextView titleText,
                               @NonNull ProgressBar loadingBar, @NonNull ProgressBar bufferBar,
                               @NonNull ProgressBar progressBar, @NonNull ConstraintLayout headerLayout,
                               @NonNull ConstraintLayout controlsLayout, @NonNull ConstraintLayout infoLayout,
                               @NonNull ConstraintLayout footerLayout, @NonNull TextView subtitleText,
                               @NonNull PlayerView playerView) {
        // Stored as given, with no runtime null checks; the @NonNull marks are only hints for
        // tools and the compiler.
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.watchButton = watchButton;
        this.shareButton = shareButton;
        this.subscribeButton = subscribeButton;
        this.backButton = backButton;
        this.favoriteButton = favoriteButton;
        this.playerContainer = playerContainer;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.bufferBar = bufferBar;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.controlsLayout = controlsLayout;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root passed at construction, the top view for ViewBinding users.
        return rootView;
    }

}
