/*
 * Fills the bound fields of CustomPlayerControlView. ButterKnife.bind(this, this) in that class's
 * initControls creates this class, and its constructor looks up each field's view by id in the
 * given view. Each lookup is required: if the id is missing or the view has another type,
 * ButterKnife throws, naming the field through the description string. The constructor therefore
 * fails before any button wiring runs if the layout lacks any of the thirteen ids.
 */
package net.jalvatec.twplayer.player.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.media3.ui.DefaultTimeBar;

import net.jalvatec.R;

public class CustomPlayerControlView_ViewBinding implements Unbinder {
    public CustomPlayerControlView_ViewBinding(CustomPlayerControlView customPlayerControlView, View view) {
        // The target and the view passed in are the same object here, so the lookups search the
        // control view's own hierarchy.
        customPlayerControlView.castButton = Utils.findRequiredViewAsType(view, R.id.cast_button, "field 'castButton'", MediaRouteButton.class);
        customPlayerControlView.fullscreenButton = Utils.findRequiredViewAsType(view, R.id.fullscreen_button, "field 'fullscreenButton'", ImageButton.class);
        customPlayerControlView.pictureInPictureButton = Utils.findRequiredViewAsType(view, R.id.picture_in_picture_button, "field 'pictureInPictureButton'", ImageButton.class);
        customPlayerControlView.rewindButton = Utils.findRequiredViewAsType(view, R.id.rewind_button, "field 'rewindButton'", ImageButton.class);
        customPlayerControlView.fastForwardButton = Utils.findRequiredViewAsType(view, R.id.fast_forward_button, "field 'fastForwardButton'", ImageButton.class);
        customPlayerControlView.liveDotImageView = Utils.findRequiredViewAsType(view, R.id.live_dot_image_view, "field 'liveDotImageView'", ImageView.class);
        customPlayerControlView.videoQualityButton = Utils.findRequiredViewAsType(view, R.id.video_quality_button, "field 'videoQualityButton'", Button.class);
        customPlayerControlView.timeShiftButton = Utils.findRequiredViewAsType(view, R.id.time_shift_button, "field 'timeShiftButton'", ImageButton.class);
        customPlayerControlView.timeBar = Utils.findRequiredViewAsType(view, R.id.time_bar, "field 'timeBar'", DefaultTimeBar.class);
        customPlayerControlView.durationTextView = Utils.findRequiredViewAsType(view, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
        customPlayerControlView.positionTextView = Utils.findRequiredViewAsType(view, R.id.position_text_view, "field 'positionTextView'", TextView.class);
        customPlayerControlView.separatorTextView = Utils.findRequiredViewAsType(view, R.id.separator_text_view, "field 'separatorTextView'", TextView.class);
        customPlayerControlView.liveIndicatorLayout = Utils.findRequiredViewAsType(view, R.id.live_indicator_layout, "field 'liveIndicatorLayout'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the fields keep their view references after this call.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
