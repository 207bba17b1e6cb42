package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetQualityBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvQualityList;
    public final TextView txtEmptyList;
    public final TextView txtTitle;
    public final View viewBorder;

    public BottomSheetQualityBinding(LinearLayout root, RecyclerView rvQualityList, TextView txtEmptyList, TextView txtTitle, View viewBorder) {
        this.root = root;
        this.rvQualityList = rvQualityList;
        this.txtEmptyList = txtEmptyList;
        this.txtTitle = txtTitle;
        this.viewBorder = viewBorder;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
