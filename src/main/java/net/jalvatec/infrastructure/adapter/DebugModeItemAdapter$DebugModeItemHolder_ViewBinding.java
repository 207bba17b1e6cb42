/*
 * Connects the name, body and copy-button views of a debug link row to
 * DebugModeItemAdapter.DebugModeItemHolder and later disconnects them. Each view is fetched by id
 * from the row and cast. unbind nulls target before the fields, so only the first call succeeds
 * and later calls throw.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class DebugModeItemAdapter$DebugModeItemHolder_ViewBinding implements Unbinder {
   private DebugModeItemAdapter.DebugModeItemHolder target;

   public DebugModeItemAdapter$DebugModeItemHolder_ViewBinding(DebugModeItemAdapter.DebugModeItemHolder target, View source) {
      this.target = target;
      target.linkName = Utils.findRequiredViewAsType(source, R.id.link_name_tv, "field 'linkName'", TextView.class);
      target.linkBody = Utils.findRequiredViewAsType(source, R.id.link_body_tv, "field 'linkBody'", TextView.class);
      // copy_link must be an ImageView, and a view of any other class fails the type check here.
      target.copyLink = Utils.findRequiredViewAsType(source, R.id.copy_link, "field 'copyLink'", ImageView.class);
   }

   @Override
   public void unbind() {
      DebugModeItemAdapter.DebugModeItemHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.linkName = null;
         target.linkBody = null;
         target.copyLink = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
