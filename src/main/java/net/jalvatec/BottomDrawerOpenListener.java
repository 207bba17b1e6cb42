package net.jalvatec;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * Marks the bottom drawer's handle as opened (selected) when the drawer opens.
 */
class BottomDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    private final TwFragmentActivity activity;
    private final View handle;

    BottomDrawerOpenListener(TwFragmentActivity activity, View handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public void onDrawerOpened() {
        handle.setSelected(true);
    }
}
