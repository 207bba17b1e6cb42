package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpgByDescriptorBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** The adapter names the views by their ids, the holder's recycling by their roles. */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout firstView;
    public final ImageView imgArrowEpg;
    public final ImageView imageView;
    public final TextView txtEpgByDescriptor;
    public final TextView txtDescSummary;
    public final TextView txtEpgByDescriptorStart;
    public final int variant;

    public EpgByDescriptorBinding(ConstraintLayout root, ConstraintLayout layout, ImageView arrow, TextView title, TextView summary, TextView start, int variant) {
        this.root = root;
        this.rootLayout = layout;
        this.firstView = layout;
        this.imgArrowEpg = arrow;
        this.imageView = arrow;
        this.txtEpgByDescriptor = title;
        this.txtDescSummary = summary;
        this.txtEpgByDescriptorStart = start;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
