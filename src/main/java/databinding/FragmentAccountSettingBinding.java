/*
 * Inflates fragment_account_setting and binds a back header, the settings RecyclerView, a logout
 * button and a logout-loading view. inflate leads to bind, which finds the header's Button first
 * and wraps it in a layoutbinding.LayoutBackBinding before building this object. The other three
 * views are looked up by id and passed on unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_account_setting, written from its callers (no generated binding was kept). */
public final class FragmentAccountSettingBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Comes from the layoutbinding package, not from databinding like the other nested bindings
     * here.
     */
    public final layoutbinding.LayoutBackBinding layoutBackAccount;
    public final RecyclerView accountSetting;
    public final Button accountSettingLogout;
    public final View accountSettingLogoutLoading;

    public FragmentAccountSettingBinding(FrameLayout root, layoutbinding.LayoutBackBinding layoutBackAccount,
            RecyclerView accountSetting, Button accountSettingLogout, View accountSettingLogoutLoading) {
        this.root = root;
        this.layoutBackAccount = layoutBackAccount;
        this.accountSetting = accountSetting;
        this.accountSettingLogout = accountSettingLogout;
        this.accountSettingLogoutLoading = accountSettingLogoutLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentAccountSettingBinding bind(View view) {
        // The view under R.id.layout_back_account is taken as a Button, so a view of another class
        // there throws ClassCastException at this assignment.
        Button back = ViewBindings.findChildViewById(view, R.id.layout_back_account);
        // The same Button is passed as both LayoutBackBinding constructor arguments; if the lookup
        // found nothing, both are null.
        return new FragmentAccountSettingBinding((FrameLayout) view, new layoutbinding.LayoutBackBinding(back, back),
                ViewBindings.findChildViewById(view, R.id.account_setting),
                ViewBindings.findChildViewById(view, R.id.account_setting_logout),
                ViewBindings.findChildViewById(view, R.id.account_setting_logout_loading));
    }
}
