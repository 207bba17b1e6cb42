/*
 * Binds six of SettingFragment's view fields and sends clicks on three layout entries to its
 * contact, social and logout handlers through debouncing listeners. unbind undoes this: it clears
 * the target reference first, then sets the fragment's view fields to null and removes each
 * listener, so the fragment holds no views after unbinding.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View contactUsView;
    private View socialView;
    private View logoutView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mNameFl = Utils.findRequiredViewAsType(source, R.id.name_fl, "field 'mNameFl'", FrameLayout.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'mVersionNameTv'", TextView.class);
        target.mPhoneFl = Utils.findRequiredViewAsType(source, R.id.phone_fl, "field 'mPhoneFl'", FrameLayout.class);
        target.mLogoutRl = Utils.findRequiredViewAsType(source, R.id.logout_rl, "field 'mLogoutRl'", RelativeLayout.class);
        // contact_us_fl has no fragment field. Only its listener is bound, and the view is kept so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.contact_us_fl, "method 'onContactUsClick'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactUsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.social_fl, "method 'onSocialClick'");
        socialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSocialClick();
            }
        });
        // The logout handler is attached to logout_tv, not to the logout_rl container bound above.
        view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onLogoutClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.mNameFl = null;
        target.mPhoneTv = null;
        target.mVersionNameTv = null;
        target.mPhoneFl = null;
        target.mLogoutRl = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which references the fragment.
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        socialView.setOnClickListener(null);
        socialView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
