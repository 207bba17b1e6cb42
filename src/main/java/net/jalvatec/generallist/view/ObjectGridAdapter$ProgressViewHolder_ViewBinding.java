/*
 * Binds the loading row's holder to its layout. The constructor finds the view with id
 * progress_wheel inside the row and stores it in progressWheel, and the lookup fails if that view
 * is missing or is not a ProgressWheel.
 */
package net.jalvatec.generallist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class ObjectGridAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  public ObjectGridAdapter$ProgressViewHolder_ViewBinding(
      final ObjectGridAdapter.ProgressViewHolder target, View source) {
    // required fields
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    // nothing to release
  }

}
