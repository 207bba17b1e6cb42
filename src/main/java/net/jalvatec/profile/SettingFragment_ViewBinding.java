/*
 * Connects a SettingFragment to its layout. The constructor fills six view fields on the fragment
 * (the name and phone texts and rows, the version text and the logout row) and attaches click
 * forwarders for the contact, social and logout views. unbind nulls those fields and listeners
 * again, and it must be called exactly once after construction.
 */
package net.jalvatec.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private View contactUsView;
    private View socialView;
    private View logoutView;

    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private SettingFragment target;

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding a view of a
     * different class, fails here with IllegalStateException naming the field or method.
     */
    public SettingFragment_ViewBinding(final SettingFragment setting_as, View source) {
        this.target = setting_as;
        setting_as.userNameTextView = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'userNameTextView'", TextView.class);
        setting_as.mNameFl = Utils.findRequiredViewAsType(source, R.id.name_fl, "field 'mNameFl'", FrameLayout.class);
        setting_as.userPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'userPhoneNumberTextView'", TextView.class);
        setting_as.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'mVersionNameTv'", TextView.class);
        setting_as.mPhoneFl = Utils.findRequiredViewAsType(source, R.id.phone_fl, "field 'mPhoneFl'", FrameLayout.class);
        setting_as.mLogoutRl = Utils.findRequiredViewAsType(source, R.id.logout_rl, "field 'mLogoutRl'", RelativeLayout.class);
        // Clicks are debounced, so repeated taps before the next main-thread pass push only one
        // contact page.
        View view = Utils.findRequiredView(source, R.id.contact_us_fl, "method 'onContactUsClick'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setting_as.onContactUsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.social_fl, "method 'onSocialClick'");
        socialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setting_as.onSocialClick();
            }
        });
        // The logout click is bound to the logout_tv view, while SettingFragment shows and hides
        // the separate logout_rl view.
        view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onLogoutClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setting_as.onLogoutClick();
            }
        });
    }

    /**
     * The target is nulled first so a second call throws at the guard. Each fragment field and
     * click listener set by the constructor is then cleared.
     */
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.userNameTextView = null;
        target.mNameFl = null;
        target.userPhoneNumberTextView = null;
        target.mVersionNameTv = null;
        target.mPhoneFl = null;
        target.mLogoutRl = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        socialView.setOnClickListener(null);
        socialView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
