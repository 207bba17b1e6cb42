package androidx.compose.ui.node;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids home's circle-banner row (item_outer_banner_circle_kids), under the merged class name its callers use. */
public final class j_2 implements ViewBinding {
    public final LinearLayout a;
    public final RecyclerView b;
    public final TextView c;

    public j_2(LinearLayout root, RecyclerView recycler, TextView title) {
        this.a = root;
        this.b = recycler;
        this.c = title;
    }

    @Override
    public LinearLayout getRoot() {
        return a;
    }
}
