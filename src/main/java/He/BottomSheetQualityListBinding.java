package He;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetQualityListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvQualities;
    public final TextView txtEmptyList;
    public final TextView title;
    public final View dragView;

    public BottomSheetQualityListBinding(LinearLayout root, RecyclerView rvQualities, TextView txtEmptyList, TextView title, View dragView) {
        this.root = root;
        this.rvQualities = rvQualities;
        this.txtEmptyList = txtEmptyList;
        this.title = title;
        this.dragView = dragView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
