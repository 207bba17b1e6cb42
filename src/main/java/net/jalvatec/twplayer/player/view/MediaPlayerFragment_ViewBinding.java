/*
 * Fills MediaPlayerFragment's seven bound view fields from an inflated root and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks each view up by id and casts it
 * to the field's type, so a layout lacking an id fails at bind time. unbind nulls the same fields
 * and may be called only once.
 */
package net.jalvatec.twplayer.player.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import net.jalvatec.R;

import net.jalvatec.twplayer.player.model.AdControlView;
import net.jalvatec.twplayer.player.model.CustomPlayerControlView;

public class MediaPlayerFragment_ViewBinding implements Unbinder {
    private MediaPlayerFragment target;

    @UiThread
    public MediaPlayerFragment_ViewBinding(MediaPlayerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the view is
        // missing or of another type.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.playerControlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'playerControlView'", CustomPlayerControlView.class);
        target.adControlView = Utils.findRequiredViewAsType(source, R.id.ad_control_view, "field 'adControlView'", AdControlView.class);
        target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'errorMessageTextView'", TextView.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'tryAgainButton'", Button.class);
        target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.view_overlay, "field 'overlayLayout'", FrameLayout.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AspectRatioFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayerFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so this binding holds nothing of the fragment
        // afterwards.
        this.target = null;

        target.playerView = null;
        target.playerControlView = null;
        target.adControlView = null;
        target.errorMessageTextView = null;
        target.tryAgainButton = null;
        target.overlayLayout = null;
        target.videoContainer = null;
    }
}
