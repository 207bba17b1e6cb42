/*
 * Connects LiveFragment's annotated fields to views in the inflated layout with ButterKnife and
 * wires the error container's click to TrendPageError, then undoes this in unbind. The constructor
 * finds each view by id and fails with the given description if a required view is missing or has
 * the wrong type. unbind nulls the fields and the click listener and can run only once per
 * instance.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View liveErrorView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.mSlideShowContainer = Utils.findRequiredViewAsType(source, R.id.slideshow_container, "field 'mSlideShowContainer'", LinearLayout.class);
    target.mLiveItemsRv = Utils.findRequiredViewAsType(source, R.id.live_items_rv, "field 'mLiveItemsRv'", RecyclerView.class);
    target.mLivePw = Utils.findRequiredViewAsType(source, R.id.live_pw, "field 'mLivePw'", ProgressWheel.class);
    target.mLiveLl = Utils.findRequiredViewAsType(source, R.id.live_main_container, "field 'mLiveLl'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.live_error_tv, "field 'mErrorTv'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.live_error_ll, "field 'mLiveErrorLl' and method 'TrendPageError'");
    target.mLiveErrorLl = Utils.castView(view, R.id.live_error_ll, "field 'mLiveErrorLl'", LinearLayout.class);
    liveErrorView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
    // TrendPageError once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TrendPageError(p0);
      }
    });
    target.mMainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroller, "field 'mMainScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideShowContainer = null;
    target.mLiveItemsRv = null;
    target.mLivePw = null;
    target.mLiveLl = null;
    target.mErrorTv = null;
    target.mLiveErrorLl = null;
    target.mMainScrollView = null;

    // Removing the listener stops the view from holding the fragment through the anonymous
    // listener.
    liveErrorView.setOnClickListener(null);
    liveErrorView = null;
  }
}
