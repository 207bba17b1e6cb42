/*
 * Deselects the given handle view each time the SlidingDrawer closes, the counterpart of
 * BottomDrawerOpenListener selecting it.
 */
package net.jalvatec;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Clears the bottom drawer's handle selection when the drawer closes.
 */
class BottomDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private final TwFragmentActivity activity;
    private final View handle;

    BottomDrawerCloseListener(TwFragmentActivity activity, View handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public void onDrawerClosed() {
        handle.setSelected(false);
    }
}
