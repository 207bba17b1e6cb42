package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetDownloadQualityBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvDownloadQualitys;

    public BottomSheetDownloadQualityBinding(LinearLayout root, RecyclerView rvDownloadQualitys) {
        this.root = root;
        this.rvDownloadQualitys = rvDownloadQualitys;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
