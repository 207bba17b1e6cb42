package core.app.util.view;

import android.view.View;

/**
 * Shows and hides the older version's player views with a fade: a view fades in from transparent
 * to visible, or out to gone.
 */
public final class ViewFader {
    private static final long DURATION = 300L;

    private ViewFader() {
    }

    public static void fadeIn(View view) {
        fadeIn(view, DURATION);
    }

    public static void fadeIn(View view, long duration) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).withEndAction(null);
    }

    public static void fadeOut(View view) {
        fadeOut(view, DURATION);
    }

    public static void fadeOut(View view, long duration) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
