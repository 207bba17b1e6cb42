package app.data;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class CircleBannerBinding implements ViewBinding {
    public final ShapeableImageView root;
    public final ShapeableImageView image;
    public final int variant;

    public CircleBannerBinding(ShapeableImageView root, ShapeableImageView image, int variant) {
        this.root = root;
        this.image = image;
        this.variant = variant;
    }

    @Override
    public ShapeableImageView getRoot() {
        return root;
    }
}
