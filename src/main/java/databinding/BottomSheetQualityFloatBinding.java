package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetQualityFloatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ImageView ivBack;
    public final RecyclerView rvQualityList;
    public final TextView txtEmptyList;
    public final TextView txtTitle;
    public final View viewBorder;

    public BottomSheetQualityFloatBinding(ConstraintLayout root, View divider, ImageView ivBack, RecyclerView rvQualityList, TextView txtEmptyList, TextView txtTitle, View viewBorder) {
        this.root = root;
        this.divider = divider;
        this.ivBack = ivBack;
        this.rvQualityList = rvQualityList;
        this.txtEmptyList = txtEmptyList;
        this.txtTitle = txtTitle;
        this.viewBorder = viewBorder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
