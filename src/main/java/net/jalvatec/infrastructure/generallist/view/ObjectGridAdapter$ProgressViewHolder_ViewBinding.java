/*
 * Connects a progress row holder to its layout: the constructor stores the R.id.progress_bar view
 * in the holder's progressBar field, and unbind clears that field and the holder reference.
 */
package net.jalvatec.infrastructure.generallist.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ObjectGridAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private ObjectGridAdapter.ProgressViewHolder target;

  public ObjectGridAdapter$ProgressViewHolder_ViewBinding(
      ObjectGridAdapter.ProgressViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ObjectGridAdapter.ProgressViewHolder target = this.target;
    // A repeated unbind returns here because the first call already cleared the target.
    if (target == null) return;
    this.target = null;

    target.progressBar = null;
  }
}
