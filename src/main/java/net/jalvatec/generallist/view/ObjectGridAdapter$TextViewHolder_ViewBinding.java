/*
 * Binds the retry row's holder to its layout. The constructor stores the row's retry_text TextView
 * in textView, and the lookup fails if that view is missing or has another type.
 */
package net.jalvatec.generallist.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ObjectGridAdapter$TextViewHolder_ViewBinding implements Unbinder {
  public ObjectGridAdapter$TextViewHolder_ViewBinding(final ObjectGridAdapter.TextViewHolder target, View source) {
    // required fields
    target.textView = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // nothing to release
  }

}
