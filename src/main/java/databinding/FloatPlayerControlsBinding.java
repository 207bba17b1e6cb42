/*
 * Holds the views of a player control overlay: five AppCompatImageView icons, previous and next
 * ImageButtons, a play-pause ImageView, a media3 DefaultTimeBar, a live label and a go-to-live row
 * with its text. Two ConstraintLayout Groups are kept as well. The constructor stores each of its
 * fifteen arguments unchanged, and getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FloatPlayerControlsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView customExoFullscreen;
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so changing this group shows or hides all of them at once.
     */
    public final Group durationGroup;
    /**
     * Same Group behaviour as durationGroup, applied to the views this group references.
     */
    public final Group excludeAdControllerGroup;
    public final AppCompatImageView exoChevronDown;
    public final AppCompatImageView exoChromeCast;
    public final TextView exoLive;
    public final ImageButton exoNext;
    public final AppCompatImageView exoPipPlayer;
    public final ImageButton exoPrev;
    public final DefaultTimeBar exoProgress;
    public final AppCompatImageView exoSettings;
    public final LinearLayout llGoToLive;
    public final ImageView playPause;
    public final TextView tvGoToLive;

    /**
     * Several parameters share a type, such as the five AppCompatImageViews and the two
     * ImageButtons, so a misplaced argument compiles and only shows at run time.
     */
    public FloatPlayerControlsBinding(ConstraintLayout root, AppCompatImageView customExoFullscreen, Group durationGroup, Group excludeAdControllerGroup, AppCompatImageView exoChevronDown, AppCompatImageView exoChromeCast, TextView exoLive, ImageButton exoNext, AppCompatImageView exoPipPlayer, ImageButton exoPrev, DefaultTimeBar exoProgress, AppCompatImageView exoSettings, LinearLayout llGoToLive, ImageView playPause, TextView tvGoToLive) {
        this.root = root;
        this.customExoFullscreen = customExoFullscreen;
        this.durationGroup = durationGroup;
        this.excludeAdControllerGroup = excludeAdControllerGroup;
        this.exoChevronDown = exoChevronDown;
        this.exoChromeCast = exoChromeCast;
        this.exoLive = exoLive;
        this.exoNext = exoNext;
        this.exoPipPlayer = exoPipPlayer;
        this.exoPrev = exoPrev;
        this.exoProgress = exoProgress;
        this.exoSettings = exoSettings;
        this.llGoToLive = llGoToLive;
        this.playPause = playPause;
        this.tvGoToLive = tvGoToLive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
