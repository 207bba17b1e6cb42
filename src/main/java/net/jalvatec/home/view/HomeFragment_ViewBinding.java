package net.jalvatec.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

/**
 * Fills HomeFragment's view fields from the inflated root, using the ids below. The fields are
 * assigned directly, so their names, types and package access must match these lines.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        target.homeEntriesLinearLayout = butterknife.b.c.d(source, R.id.home_feed_linear_layout, "field 'homeEntriesLinearLayout'", LinearLayout.class);
        target.progressWheel = butterknife.b.c.d(source, R.id.home_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.loadingLayout = butterknife.b.c.d(source, R.id.home_loading_layout, "field 'loadingLayout'", FrameLayout.class);
        target.tryAgainButton = butterknife.b.c.d(source, R.id.try_again_button, "field 'tryAgainButton'", Button.class);
        target.mHomeErrorLl = butterknife.b.c.d(source, R.id.error_cl, "field 'mHomeErrorLl'", ConstraintLayout.class);
        target.mHomeErrorTv = butterknife.b.c.d(source, R.id.error_tv, "field 'mHomeErrorTv'", TextView.class);
    }
}
