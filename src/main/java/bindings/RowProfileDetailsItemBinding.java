/*
 * Keeps the views of a profile details row: its ConstraintLayout root, a button, an image, the
 * name and phone text views, and a separator view.
 */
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
    public final Button profileDetails;
    public final ImageView profileDetailsImage;
    public final TextView profileDetailsName;
    public final TextView profileDetailsPhone;
    public final View profileDetailsSeparator;

    /**
     * The two TextView arguments come name first, then phone. Swapping them still compiles but
     * puts each text in the other's view. Each argument is stored under a field with the
     * profileDetails prefix.
     */
    public RowProfileDetailsItemBinding(ConstraintLayout root, Button detailsButton, ImageView detailsImage, TextView nameView, TextView phoneView, View separator) {
        this.root = root;
        this.profileDetails = detailsButton;
        this.profileDetailsImage = detailsImage;
        this.profileDetailsName = nameView;
        this.profileDetailsPhone = phoneView;
        this.profileDetailsSeparator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
