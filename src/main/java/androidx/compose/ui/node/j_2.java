package androidx.compose.ui.node;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids home's circle-banner row (item_outer_banner_circle_kids), under the merged class name its callers use. */
public final class j_2 implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView title;

    public j_2(LinearLayout root, RecyclerView recycler, TextView title) {
        this.rootView = root;
        this.recyclerView = recycler;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
