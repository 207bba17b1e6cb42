/*
 * Wires TrendsFragment's four view fields to views of its inflated layout by id, and clears them
 * again. The constructor looks up each view with Utils.findRequiredViewAsType, which carries the
 * field name for its error message. unbind nulls the target first, so it works once.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class TrendsFragment_ViewBinding implements Unbinder {
  private TrendsFragment target;

  @UiThread
  public TrendsFragment_ViewBinding(TrendsFragment target, View source) {
    this.target = target;

    target.mParentsTrendRv = Utils.findRequiredViewAsType(source, R.id.parents_trend_rv, "field 'mParentsTrendRv'", RecyclerView.class);
    target.mTrendsTagsRv = Utils.findRequiredViewAsType(source, R.id.trends_tags_rv, "field 'mTrendsTagsRv'", RecyclerView.class);
    target.mTrendsCordLayout = Utils.findRequiredViewAsType(source, R.id.trends_main_container_layout, "field 'mTrendsCordLayout'", LinearLayout.class);
    target.mTrendsItemsFragment = Utils.findRequiredViewAsType(source, R.id.trends_items_fragment_container, "field 'mTrendsItemsFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TrendsFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentsTrendRv = null;
    target.mTrendsTagsRv = null;
    target.mTrendsCordLayout = null;
    target.mTrendsItemsFragment = null;
  }
}
