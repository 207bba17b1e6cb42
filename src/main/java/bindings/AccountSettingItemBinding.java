package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout bindings_account_setting_item, written from its callers (no generated binding was kept). */
public final class AccountSettingItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView profileDetailsPhone;
    public final View profileDetails;
    public final TextView profileDetailsName;
    public final TextView titleView;
    public final View thirdView;
    public final View firstView;
    public final View secondView;

    public AccountSettingItemBinding(FrameLayout root, TextView profileDetailsPhone, View profileDetails, TextView profileDetailsName, TextView titleView, View thirdView, View firstView, View secondView) {
        this.root = root;
        this.profileDetailsPhone = profileDetailsPhone;
        this.profileDetails = profileDetails;
        this.profileDetailsName = profileDetailsName;
        this.titleView = titleView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AccountSettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static AccountSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bindings_account_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AccountSettingItemBinding bind(View view) {
        return new AccountSettingItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.profileDetailsPhone),
                ViewBindings.findChildViewById(view, R.id.profileDetails),
                ViewBindings.findChildViewById(view, R.id.profileDetailsName),
                ViewBindings.findChildViewById(view, R.id.titleView),
                ViewBindings.findChildViewById(view, R.id.thirdView),
                ViewBindings.findChildViewById(view, R.id.firstView),
                ViewBindings.findChildViewById(view, R.id.secondView));
    }
}
