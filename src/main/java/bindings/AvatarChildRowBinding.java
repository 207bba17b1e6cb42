/*
 * Groups the views of one avatar row, its ConstraintLayout root and two ImageViews, with an int
 * variant, so callers reach them as fields instead of looking them up.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class AvatarChildRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final ImageView avatarSelected;
    public final int variant;

    /**
     * Only stores the given references; nothing is checked, so a null passed in stays null.
     */
    public AvatarChildRowBinding(ConstraintLayout root, ImageView avatar, ImageView avatarSelected, int variant) {
        this.root = root;
        this.avatar = avatar;
        this.avatarSelected = avatarSelected;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
