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
     * All three click targets are required. Binding fails if contact_us_fl, social_fl or logout_tv
     * is missing from the layout.
     */
    public SettingFragment_ViewBinding(final SettingFragment setting_as, View source) {
        setting_as.userNameTextView = Utils.d(source, R.id.name_tv, "field 'userNameTextView'", TextView.class);
        setting_as.mNameFl = Utils.d(source, R.id.name_fl, "field 'mNameFl'", FrameLayout.class);
        setting_as.userPhoneNumberTextView = Utils.d(source, R.id.phone_tv, "field 'userPhoneNumberTextView'", TextView.class);
        setting_as.mVersionNameTv = Utils.d(source, R.id.version_name_tv, "field 'mVersionNameTv'", TextView.class);
        setting_as.mPhoneFl = Utils.d(source, R.id.phone_fl, "field 'mPhoneFl'", FrameLayout.class);
        setting_as.mLogoutRl = Utils.d(source, R.id.logout_rl, "field 'mLogoutRl'", RelativeLayout.class);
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
        // Clicks are taken from logout_tv, while SettingFragment shows and hides the enclosing
        // logout_rl. Hiding logout_rl also hides this target.
        view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onLogoutClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setting_as.onLogoutClick();
            }
        });
    }
}
