package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final View endPageFooterValbeNix;
    public final ProgressBar pbFooterValbeNix;
    public final int variant;

    public EpisodeItemBinding(FrameLayout root, View endPageFooter, ProgressBar progressBar, int variant) {
        this.root = root;
        this.endPageFooterValbeNix = endPageFooter;
        this.pbFooterValbeNix = progressBar;
        this.variant = variant;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
