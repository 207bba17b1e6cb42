/*
 * Stores ten views passed in by the caller: a title, a close image, two rows with a text label
 * each, two dividers and a border view. getRoot returns the ConstraintLayout.
 */
package z8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetSettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider1;
    public final ImageView ivClose;
    public final LinearLayout rowQuality;
    public final LinearLayout rowSpeed;
    public final TextView txtQuality;
    public final TextView txtSpeed;
    public final TextView txtTitle;
    public final View viewBorder;

    /**
     * Arguments are assigned in field order. Several share a type (three Views, two LinearLayouts
     * and three TextViews), so swapped arguments would still compile.
     */
    public BottomSheetSettingsBinding(ConstraintLayout root, View divider, View divider1, ImageView ivClose, LinearLayout rowQuality, LinearLayout rowSpeed, TextView txtQuality, TextView txtSpeed, TextView txtTitle, View viewBorder) {
        this.root = root;
        this.divider = divider;
        this.divider1 = divider1;
        this.ivClose = ivClose;
        this.rowQuality = rowQuality;
        this.rowSpeed = rowSpeed;
        this.txtQuality = txtQuality;
        this.txtSpeed = txtSpeed;
        this.txtTitle = txtTitle;
        this.viewBorder = viewBorder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
