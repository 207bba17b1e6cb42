/*
 * Attaches the title text view of a debug section header to DebugModeItemAdapter.TitleHolder and
 * releases it on unbind, which works once and throws on any repeat because target is nulled first.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class DebugModeItemAdapter$TitleHolder_ViewBinding implements Unbinder {
   private DebugModeItemAdapter.TitleHolder target;

   public DebugModeItemAdapter$TitleHolder_ViewBinding(DebugModeItemAdapter.TitleHolder target, View source) {
      this.target = target;
      // Fails with the quoted field text if the row has no debug_mode_title_tv TextView.
      target.title = Utils.findRequiredViewAsType(source, R.id.debug_mode_title_tv, "field 'title'", TextView.class);
   }

   @Override
   public void unbind() {
      DebugModeItemAdapter.TitleHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.title = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
