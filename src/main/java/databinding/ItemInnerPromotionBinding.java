/*
 * Holds a promotion item's views: a ConstraintLayout root, imgPromotion, an overlay typed as plain
 * View, and subtitle and title TextViews. The caller supplies each one, and nothing here inflates
 * or looks up views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemInnerPromotionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgPromotion;
    public final View overlay;
    public final TextView txtPromotionSubtitle;
    public final TextView txtTitle;

    /**
     * txtPromotionSubtitle comes before txtTitle. Both are TextViews, so this order must be kept.
     */
    public ItemInnerPromotionBinding(ConstraintLayout root, ImageView imgPromotion, View overlay, TextView txtPromotionSubtitle, TextView txtTitle) {
        this.root = root;
        this.imgPromotion = imgPromotion;
        this.overlay = overlay;
        this.txtPromotionSubtitle = txtPromotionSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
