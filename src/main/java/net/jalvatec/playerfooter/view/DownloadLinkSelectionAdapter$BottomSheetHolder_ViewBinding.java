/*
 * Looks up the holder's title TextView in the item view and assigns it to the holder, and unbind
 * clears that field and the stored holder.
 */
package net.jalvatec.playerfooter.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class DownloadLinkSelectionAdapter$BottomSheetHolder_ViewBinding implements Unbinder {
  private DownloadLinkSelectionAdapter.BottomSheetHolder target;

  public DownloadLinkSelectionAdapter$BottomSheetHolder_ViewBinding(
      DownloadLinkSelectionAdapter.BottomSheetHolder target, View source) {
    this.target = target;
    // Throws, naming the field, if the source view lacks a TextView with this id.
    target.bottomSheetMenuTitle = Utils.findRequiredViewAsType(source, R.id.video_bottom_sheet_options_tv, "field \'bottomSheetMenuTitle\'", TextView.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind call do nothing.
    if (target != null) {
      target.bottomSheetMenuTitle = null;
      target = null;
    }
  }
}
