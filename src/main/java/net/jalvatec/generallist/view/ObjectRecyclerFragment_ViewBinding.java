/*
 * Binds the fragment's views from its layout. The constructor fills swipeRefreshLayout,
 * recyclerView and emptyView by id, and each lookup fails if the view is missing or, for typed
 * fields, has another type. unbind does nothing, so the references stay set.
 */
package net.jalvatec.generallist.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ObjectRecyclerFragment_ViewBinding implements Unbinder {
  public ObjectRecyclerFragment_ViewBinding(final ObjectRecyclerFragment target, View source) {
    // required fields
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_recycler, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.object_recycler, "field 'recyclerView'", RecyclerView.class);
    // emptyView is bound as a plain View because the fragment only toggles its visibility and
    // finds child views inside it.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_list, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    // nothing to release
  }

}
