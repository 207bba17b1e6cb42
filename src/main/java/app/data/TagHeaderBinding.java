package app.data;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class TagHeaderBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout layout;
    public final ConstraintLayout layout2;

    public TagHeaderBinding(int variant, ConstraintLayout layout, ConstraintLayout layout2) {
        this.variant = variant;
        this.layout = layout;
        this.layout2 = layout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return layout;
    }
}
