package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpgByDescriptorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final ImageView arrow;
    public final TextView title;
    public final View summary;
    public final TextView start;
    public final int variant;

    public EpgByDescriptorBinding(ConstraintLayout root, ConstraintLayout layout, ImageView arrow, TextView title, View summary, TextView start, int variant) {
        this.root = root;
        this.layout = layout;
        this.arrow = arrow;
        this.title = title;
        this.summary = summary;
        this.start = start;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
