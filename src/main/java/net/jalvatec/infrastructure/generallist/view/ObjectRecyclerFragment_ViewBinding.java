/*
 * Connects ObjectRecyclerFragment to its inflated layout: the constructor finds the swipe refresh
 * layout, the recycler and the empty view by id and stores them in the fragment's fields, and
 * unbind nulls those fields and the fragment reference.
 */
package net.jalvatec.infrastructure.generallist.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ObjectRecyclerFragment_ViewBinding implements Unbinder {
  private ObjectRecyclerFragment target;

  public ObjectRecyclerFragment_ViewBinding(ObjectRecyclerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_recycler, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.object_recycler, "field 'recyclerView'", RecyclerView.class);
    // emptyView is a plain View, so only its presence is checked.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_list, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ObjectRecyclerFragment target = this.target;
    // A repeated unbind returns here because the first call cleared the target.
    if (target == null) return;
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
