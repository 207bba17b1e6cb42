package app.kids.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class AvatarChildRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView title;
    public final int variant;

    public AvatarChildRowBinding(LinearLayout root, ImageView image, TextView title, int variant) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
