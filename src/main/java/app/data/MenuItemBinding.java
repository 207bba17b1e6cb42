package app.data;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of a space menu row (row_menu_item), written from its callers (the merged PaymentCommonHelper's kind 8, out). */
public final class MenuItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView txtSpaceMenu;

    public MenuItemBinding(LinearLayout root, TextView txtSpaceMenu) {
        this.root = root;
        this.txtSpaceMenu = txtSpaceMenu;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
