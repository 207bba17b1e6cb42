/*
 * Binds the progress wheel, retry button, error container, error text and debug icon of a
 * PlayerFragment from its root view, and clears them in unbind. It attaches no click listeners,
 * because the fragment sets its own in setupViews.
 */
package net.jalvatec.player.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class PlayerFragment_ViewBinding implements Unbinder {

    private PlayerFragment target;

    public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
        this.target = target;
        // Each lookup fails with the field's name in its message if the layout lacks that id or
        // the view has a different type.
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.player_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.try_again_button, "field 'tryAgainButton'", Button.class);
        target.errorRootLayout = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'errorRootLayout'", ConstraintLayout.class);
        target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorMessageTextView'", TextView.class);
        target.debugModeImageView = Utils.findRequiredViewAsType(source, R.id.debug_mode_image_view, "field 'debugModeImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated call sees null and throws; bindings can be cleared only once.
        PlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressWheel = null;
        target.tryAgainButton = null;
        target.errorRootLayout = null;
        target.errorMessageTextView = null;
        target.debugModeImageView = null;
    }
}
