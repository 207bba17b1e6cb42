/*
 * Connects a retry row holder to its layout: the constructor stores the R.id.retry_text TextView
 * in the holder's textView field, and unbind clears that field and the holder reference.
 */
package net.jalvatec.infrastructure.generallist.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ObjectGridAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private ObjectGridAdapter.TextViewHolder target;

  public ObjectGridAdapter$TextViewHolder_ViewBinding(ObjectGridAdapter.TextViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row has no such id or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ObjectGridAdapter.TextViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.textView = null;
  }
}
