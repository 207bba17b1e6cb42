/*
 * Binds the title text and the clickable container of a bottom-sheet option row into
 * BottomSheetOptionsAdapter.BottomSheetHolder, then releases them. The constructor looks up each
 * view by id in the row and casts it. unbind nulls the holder's fields and its own target, so a
 * repeat call throws.
 */
package net.jalvatec.infrastructure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class BottomSheetOptionsAdapter$BottomSheetHolder_ViewBinding implements Unbinder {
   private BottomSheetOptionsAdapter.BottomSheetHolder target;

   public BottomSheetOptionsAdapter$BottomSheetHolder_ViewBinding(BottomSheetOptionsAdapter.BottomSheetHolder target, View source) {
      this.target = target;
      // A missing or wrongly typed view fails here, with the quoted field text in the message.
      target.bottomSheetMenuTitle = Utils.findRequiredViewAsType(source, R.id.video_bottom_sheet_options_tv, "field 'bottomSheetMenuTitle'", TextView.class);
      target.bottomSheetMenuCl = Utils.findRequiredViewAsType(source, R.id.video_bottom_sheet_options_cl, "field 'bottomSheetMenuCl'", ConstraintLayout.class);
   }

   @Override
   public void unbind() {
      BottomSheetOptionsAdapter.BottomSheetHolder target = this.target;
      if (target != null) {
         this.target = null;
         target.bottomSheetMenuTitle = null;
         target.bottomSheetMenuCl = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
