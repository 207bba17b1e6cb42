/*
 * Forwards touches from a view inside the important-moments bottom sheet to the host activity.
 * Each event is first shifted down by the view's screen y plus the theme's action bar height, so
 * its coordinates are in activity space.
 */
package net.jalvatec.features.home.liveevent.moments;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class ImportantMomentsTouchListener implements View.OnTouchListener {

    public final ImportantMomentsBottomSheet bottomSheet;


    public ImportantMomentsTouchListener(ImportantMomentsBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int[] location = { 0, 0 };
        view.getLocationOnScreen(location);

        TypedValue typedValue = new TypedValue();
        Fragment fragment = this.bottomSheet;
        fragment.requireContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);

        // actionBarSize resolves to a dimension; for example 56dp at density 3.0 gives 168 px, and
        // a view whose top sits at screen y 400 yields a total shift of 568.
        float toolbarHeight = (float) TypedValue.complexToDimensionPixelSize(typedValue.data, fragment.getResources().getDisplayMetrics());

        Matrix matrix = new Matrix();
        matrix.setTranslate(0F, toolbarHeight + location[1]);

        // transform changes this event object in place, so the caller also sees the shifted
        // coordinates.
        event.transform(matrix);

        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.dispatchTouchEvent(event);
        }

        // The event counts as consumed even when the fragment is detached and no activity received
        // it.
        return true;
    }
}
