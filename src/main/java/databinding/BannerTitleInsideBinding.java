/*
 * Keeps final references to the views of a banner whose title is drawn inside it: an image, a
 * RelativeLayout holding the title, and badge and title texts. Instances come only from the
 * constructor, which stores each argument unchanged.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BannerTitleInsideBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imgBanner;
    public final RelativeLayout layoutInsideTitle;
    public final TextView txtBadge;
    public final TextView txtInsideTitle;

    public BannerTitleInsideBinding(FrameLayout root, ImageView imgBanner, RelativeLayout layoutInsideTitle, TextView txtBadge, TextView txtInsideTitle) {
        this.root = root;
        this.imgBanner = imgBanner;
        this.layoutInsideTitle = layoutInsideTitle;
        this.txtBadge = txtBadge;
        this.txtInsideTitle = txtInsideTitle;
    }

    /**
     * Returns the FrameLayout given as root, typed narrowly so callers need no cast from View.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
