/*
 * Holds typed references to the views of a player controls layout: the root ConstraintLayout,
 * playback and option buttons, two time texts, a DefaultTimeBar, two images and the nested bar
 * layouts. It does no lookup of its own. Whoever creates it passes every view to the constructor,
 * and getRoot returns the root.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBarLayout;

    @NonNull
    public final ImageButton playPauseButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button captionsButton;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageButton forwardButton;

    @NonNull
    public final ImageButton fullscreenButton;

    @NonNull
    public final ImageButton lockButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final Button qualityButton;

    @NonNull
    public final Button settingsButton;

    @NonNull
    public final Button speedButton;

    @NonNull
    public final DefaultTimeBar timeBar;

    @NonNull
    public final ConstraintLayout topBarLayout;
    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ConstraintLayout controlsLayout;

    /**
     * The parameter order differs from the field order, and many parameters share a type: five
     * ImageButtons, five Buttons, three inner ConstraintLayouts, two TextViews and two ImageViews.
     * A caller that swaps two of the same type still compiles and wires the wrong view into a
     * field, so match this signature, not the field list.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView posterImage,
                                 @NonNull ImageButton playPauseButton, @NonNull Button captionsButton, @NonNull Button qualityButton,
                                 @NonNull ImageButton lockButton, @NonNull ImageButton forwardButton, @NonNull Button nextButton,
                                 @NonNull Button speedButton, @NonNull Button settingsButton, @NonNull ImageButton backButton,
                                 @NonNull ImageButton fullscreenButton, @NonNull DefaultTimeBar timeBar, @NonNull ImageView logoView,
                                 @NonNull ConstraintLayout bottomBarLayout, @NonNull ConstraintLayout controlsLayout,
                                 @NonNull ConstraintLayout topBarLayout, @NonNull TextView durationText, @NonNull TextView currentTimeText) {
        // Each argument is stored as given. No null check runs here, because the @NonNull marks
        // are only hints for tools and the compiler.
        this.rootView = rootView;
        this.bottomBarLayout = bottomBarLayout;
        this.playPauseButton = playPauseButton;
        this.backButton = backButton;
        this.captionsButton = captionsButton;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.forwardButton = forwardButton;
        this.fullscreenButton = fullscreenButton;
        this.lockButton = lockButton;
        this.nextButton = nextButton;
        this.posterImage = posterImage;
        this.qualityButton = qualityButton;
        this.settingsButton = settingsButton;
        this.speedButton = speedButton;
        this.timeBar = timeBar;
        this.topBarLayout = topBarLayout;
        this.controlsLayout = controlsLayout;
        this.logoView = logoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root unchanged, as the view the ViewBinding interface asks for.
        return this.rootView;
    }
}
