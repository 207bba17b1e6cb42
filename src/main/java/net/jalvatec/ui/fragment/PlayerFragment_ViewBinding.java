/*
 * Binds a PlayerFragment to its layout. The constructor fills the player, debug overlay and
 * minimize overlay fields, and routes debounced clicks on the debug overlay to
 * onDebugModeViewClicked. unbind may run only once; it nulls those fields and removes the click
 * listener so the overlay no longer references the fragment.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;
import net.jalvatec.player.player.TwPlayer;

public class PlayerFragment_ViewBinding implements Unbinder {
    private PlayerFragment target;

    /**
     * Kept so unbind can detach its listener; the same view is also stored in the fragment's
     * mDebugModeFl.
     */
    private View debugModeView;

    public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
        this.target = target;

        View view;
        target.mTwPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mTwPlayer'", TwPlayer.class);
        view = Utils.findRequiredView(source, R.id.debug_mode_fl, "field 'mDebugModeFl' and method 'onDebugModeViewClicked'");
        target.mDebugModeFl = Utils.findRequiredViewAsType(view, R.id.debug_mode_fl, "field 'mDebugModeFl'", FrameLayout.class);
        debugModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDebugModeViewClicked();
            }
        });
        target.mMinimizeModeFl = Utils.findRequiredViewAsType(source, R.id.minimize_mode_fl, "field 'mMinimizeModeFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayerFragment target = this.target;
        // A repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTwPlayer = null;
        target.mDebugModeFl = null;
        target.mMinimizeModeFl = null;
        debugModeView.setOnClickListener(null);
        debugModeView = null;
    }
}
