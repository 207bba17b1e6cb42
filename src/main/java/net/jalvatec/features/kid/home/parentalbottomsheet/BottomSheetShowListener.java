package net.jalvatec.features.kid.home.parentalbottomsheet;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.jalvatec.R;

/* Wraps the sheet's height to its content and opens it fully expanded. */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog $sheet;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.$sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.$sheet;
        // The sheet container may be absent. In that case only the behaviour changes below apply.
        View viewFindViewById = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (viewFindViewById != null) {
            ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // Skipping collapsed means a drag down hides the sheet instead of stopping half-open.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
    }
}
