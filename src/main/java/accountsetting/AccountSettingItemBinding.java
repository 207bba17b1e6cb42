package accountsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout row_account_setting_user_item (the account settings' user row), written from its callers (no
 * generated binding was kept): the adapter builds it from the row's views; its holder and click listeners read them
 * under these names.
 */
public final class AccountSettingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** account_setting_user_action: edit, or save while editing. */
    public final ImageButton firstView;
    /** account_setting_user_image. */
    public final ImageView imageView;
    /** account_setting_user_image_enabled: shown while editing; opens the avatars. */
    public final ImageView secondView;
    /** account_setting_user_name. */
    public final EditText titleView;
    public final EditText etSearch;
    /** account_setting_user_name_underline: shown while editing. */
    public final View thirdView;
    public final View ibDelete;
    public final View ibRetry;

    public AccountSettingItemBinding(ConstraintLayout root, ImageButton firstView, ImageView imageView, ImageView secondView,
            EditText titleView, View thirdView, int variant) {
        this.root = root;
        this.firstView = firstView;
        this.imageView = imageView;
        this.secondView = secondView;
        this.titleView = titleView;
        this.etSearch = titleView;
        this.thirdView = thirdView;
        this.ibDelete = firstView;
        this.ibRetry = secondView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
