/*
 * Holds a vertical promotion item's views: a LinearLayout root, an imgBanner image, and subtitle
 * and title TextViews, all passed in by the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemInnerPromotionVerticalBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgBanner;
    public final TextView txtSubtitle;
    public final TextView txtTitle;

    /**
     * The subtitle comes before the title, and both are TextViews. Reordering them compiles but
     * swaps the fields.
     */
    public ItemInnerPromotionVerticalBinding(LinearLayout root, ImageView imgBanner, TextView txtSubtitle, TextView txtTitle) {
        this.root = root;
        this.imgBanner = imgBanner;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
