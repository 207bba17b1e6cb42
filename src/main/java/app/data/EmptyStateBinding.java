package app.data;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout root;
    public final int variant;

    public EmptyStateBinding(LinearLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
