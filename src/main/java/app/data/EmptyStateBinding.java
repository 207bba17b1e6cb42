package app.data;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final int variant;

    public EmptyStateBinding(ConstraintLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
