/*
 * Stores the views of a layout passed in by the caller, plus an int: a LinearLayout root, a
 * divider, a list and a title. Nothing is inflated or looked up here.
 */
package titledlistbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class TitledListBinding implements ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final RecyclerView recycler;
    public final TextView title;
    /**
     * variant is stored as given and is not read here.
     */
    public final int variant;

    public TitledListBinding(LinearLayout root, View divider, RecyclerView recycler, TextView title, int variant) {
        this.root = root;
        this.divider = divider;
        this.recycler = recycler;
        this.title = title;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
