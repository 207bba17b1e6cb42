package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LinkRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final TextView titleView;
    public final int variant;

    public LinkRowBinding(LinearLayout root, LinearLayout layout, TextView titleView, int variant) {
        this.root = root;
        this.layout = layout;
        this.titleView = titleView;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
