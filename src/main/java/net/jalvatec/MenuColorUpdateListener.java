/*
 * Called on each frame of the highlight animation, this listener sets the animator's current value
 * as the background colour of one side-menu item, so the item passes through each colour of the
 * animation.
 */
package net.jalvatec;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Paints a side-menu item with each colour of the highlight animation.
 */
class MenuColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TwFragmentActivity activity;
    private final View item;

    MenuColorUpdateListener(TwFragmentActivity activity, View item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The value is cast to Integer, so the animator must animate int colours, such as one made
        // with ValueAnimator.ofArgb; a float animator would throw ClassCastException here.
        item.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
