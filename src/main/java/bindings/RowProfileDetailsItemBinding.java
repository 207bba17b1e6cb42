package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class RowProfileDetailsItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button detailsButton;
    public final ImageView detailsImage;
    public final TextView nameView;
    public final TextView phoneView;
    public final View separator;

    public RowProfileDetailsItemBinding(ConstraintLayout root, Button detailsButton, ImageView detailsImage, TextView nameView, TextView phoneView, View separator) {
        this.root = root;
        this.detailsButton = detailsButton;
        this.detailsImage = detailsImage;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
