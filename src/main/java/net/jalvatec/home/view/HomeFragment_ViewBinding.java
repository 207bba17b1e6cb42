/*
 * ButterKnife binding for HomeFragment. The constructor finds each annotated view in the inflated
 * root and assigns it to the fragment's field. unbind clears those fields so the fragment stops
 * referring to the discarded view hierarchy.
 */
package net.jalvatec.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout mismatch fails at bind time.
        target.homeEntriesLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_feed_linear_layout, "field 'homeEntriesLinearLayout'", LinearLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.home_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.home_loading_layout, "field 'loadingLayout'", FrameLayout.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.try_again_button, "field 'tryAgainButton'", Button.class);
        target.mHomeErrorLl = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'mHomeErrorLl'", ConstraintLayout.class);
        target.mHomeErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mHomeErrorTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.homeEntriesLinearLayout = null;
        target.progressWheel = null;
        target.loadingLayout = null;
        target.tryAgainButton = null;
        target.mHomeErrorLl = null;
        target.mHomeErrorTv = null;
    }
}
