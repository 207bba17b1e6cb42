/*
 * Finds the fragment's RecyclerView by id in the inflated view and assigns it. unbind nulls that
 * field and drops the fragment reference, and a repeated unbind call does nothing.
 */
package net.jalvatec.playerfooter.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class DownloadLinkSelectionFragment_ViewBinding implements Unbinder {
  private DownloadLinkSelectionFragment target;

  public DownloadLinkSelectionFragment_ViewBinding(DownloadLinkSelectionFragment target,
      View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.downloadLinksRecyclerView, "field \'recyclerView\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.recyclerView = null;
      target = null;
    }
  }
}
