package app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding2 implements ViewBinding {
    public final FrameLayout root;
    public final TextView txtTitle;
    public final int variant;

    public EpisodeItemBinding2(FrameLayout root, TextView txtTitle, int variant) {
        this.root = root;
        this.txtTitle = txtTitle;
        this.variant = variant;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
