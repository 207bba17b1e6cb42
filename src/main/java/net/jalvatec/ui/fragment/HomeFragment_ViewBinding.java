/*
 * Binds HomeFragment's five view fields from an inflated layout and clears them again. The
 * constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType, which throws if a
 * view is missing or of another type. unbind nulls the fields and the stored target, so a second
 * call to it throws IllegalStateException.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field names only label the exception message when a lookup fails.
    target.mHomeFeedLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_feed_linear_layout, "field 'mHomeFeedLinearLayout'", LinearLayout.class);
    target.mHomeProgressWheel = Utils.findRequiredViewAsType(source, R.id.home_progress_wheel, "field 'mHomeProgressWheel'", ProgressWheel.class);
    target.mHomeErrorRl = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mHomeErrorRl'", FrameLayout.class);
    target.mHomeErrorLl = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'mHomeErrorLl'", ConstraintLayout.class);
    target.mHomeErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mHomeErrorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.mHomeFeedLinearLayout = null;
    target.mHomeProgressWheel = null;
    target.mHomeErrorRl = null;
    target.mHomeErrorLl = null;
    target.mHomeErrorTv = null;
  }
}
