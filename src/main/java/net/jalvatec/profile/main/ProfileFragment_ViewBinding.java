/*
 * Looks up each view the profile fragment needs in its inflated layout, writes it straight into
 * the fragment's package-private fields, and attaches click listeners that forward to the
 * fragment's @OnClick methods. Five views get listeners: login, download and logout are also
 * stored as fields, while contact-us and social exist only to carry a listener. ButterKnife.bind
 * in the fragment's onCreateView constructs it with the fragment and its root view.
 */
package net.jalvatec.profile.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private View loginView;
    private View downloadView;
    private View logoutView;
    private View contactUsView;
    private View socialView;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        // findRequiredView throws if the layout lacks the id; the description names both the field
        // and the method so the error shows what depends on the view.
        View loginTv = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTextView' and method 'onLoginMenuItemClick'");
        target.loginTextView = Utils.castView(loginTv, R.id.login_tv, "field 'loginTextView'", TextView.class);
        loginView = loginTv;
        // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
        // thread has run, so a fast double tap opens SignInActivity only once.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginMenuItemClick();
            }
        });
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.name_tv,
                "field 'userNameTextView'", TextView.class);
        target.userPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_tv,
                "field 'userPhoneNumberTextView'", TextView.class);
        View downloadTv = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTextView' and method 'onDownloadMenuItemClick'");
        target.downloadTextView = Utils.castView(downloadTv, R.id.download_tv, "field 'downloadTextView'", TextView.class);
        downloadView = downloadTv;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadMenuItemClick();
            }
        });
        View logoutTv = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTextView' and method 'onLogoutMenuItemClick'");
        target.logoutTextView = Utils.castView(logoutTv, R.id.logout_tv, "field 'logoutTextView'", TextView.class);
        logoutView = logoutTv;
        // Debouncing here keeps a double tap from creating and showing two confirmation dialogs.
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutMenuItemClick();
            }
        });
        target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_name_tv,
                "field 'appVersionTextView'", TextView.class);
        // No field is assigned for contact-us or social; the fragment never reads these views and
        // only needs their clicks.
        contactUsView = Utils.findRequiredView(source, R.id.contact_us_tv, "method 'onContactUsMenuItemClick'");
        contactUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactUsMenuItemClick();
            }
        });
        socialView = Utils.findRequiredView(source, R.id.social_tv, "method 'onSocialMenuItemClick'");
        socialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSocialMenuItemClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
