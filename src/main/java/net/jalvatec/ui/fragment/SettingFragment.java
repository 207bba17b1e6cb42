/*
 * Shows the signed-in user's name and phone, the app version, entries that open the contact and
 * social screens, and a logout entry that asks for confirmation in a dialog. newInstance stores
 * whether the screen is embedded in the profile, and an embedded instance leaves the toolbar title
 * alone. The account rows are refreshed from SessionManager in onResume and again when the
 * fragment is unhidden, so both paths give the same visible state. The logout work itself goes to
 * a LogoutListener that the host sets; without one, confirming only closes the dialog.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvatec.R;
import net.jalvatec.infrastructure.listener.LogoutListener;
import net.jalvatec.infrastructure.helper.AppSettings;
import net.jalvatec.infrastructure.helper.SessionManager;
import net.jalvatec.messgeBox.manager.MessageBadgeManager;
import net.jalvatec.ui.activity.TwActivity;

public class SettingFragment extends BaseFragment {
    private static final String TAG = "SettingFragment";
    private SessionManager sessionManager;
    private LogoutListener logoutListener;
    /**
     * Read from the is_profile_inner argument. It stays false when no arguments were supplied.
     */
    private boolean isProfileInner;

    @BindView(R.id.name_fl)
    FrameLayout mNameFl;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.phone_fl)
    FrameLayout mPhoneFl;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.version_name_tv)
    TextView mVersionNameTv;
    @BindView(R.id.logout_rl)
    RelativeLayout mLogoutRl;

    private View logoutDialogView;


    /**
     * The flag is put in the arguments bundle so it survives when the system recreates the
     * fragment.
     */
    public static SettingFragment newInstance(boolean isInner) {
        Bundle args = new Bundle();
        args.putBoolean("is_profile_inner", isInner);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate. onCreateView, onResume and onHiddenChanged all call
        // isLoggedIn on it.
        sessionManager = SessionManager.getInstance();
        if (getArguments() != null) {
            isProfileInner = getArguments().getBoolean("is_profile_inner");
        }
        super.onCreate(savedInstanceState);
    }

    // True unless this screen is shown embedded inside the profile.
    @Override
    public boolean isStandalone() {
        return !isProfileInner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_setting, container, false);
        ButterKnife.bind(this, view);
        // When logged out, the texts are cleared to empty strings here. onResume then hides the
        // rows completely.
        if (sessionManager.isLoggedIn()) {
            mNameTv.setText((sessionManager.getUser()).getName());
            mPhoneTv.setText((sessionManager.getUser()).getPhone());
        } else {
            mNameTv.setText("");
            mPhoneTv.setText("");
        }
        // The host is cast to TwActivity. The guard only makes sure a host exists and the fragment
        // is attached.
        if (getActivity() != null && isAdded()) {
            ((TwActivity) getActivity()).setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        }
        String nameVersion;
        // The result is the localized label followed by a fixed suffix, for example the label text
        // plus ": 3.0.8".
        nameVersion = getString(R.string.tw_version_name) + ": 3.0.8";
        mVersionNameTv.setText(nameVersion);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is worked out again on each resume because the login state may have changed
        // while another screen was in front.
        if (sessionManager.isLoggedIn()) {
            showAccountViews();
        } else {
            hideAccountViews();
        }
        updateToolbarTitle();
        updateMessageBadge();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (sessionManager.isLoggedIn()) {
                showAccountViews();
            } else {
                hideAccountViews();
            }
            updateToolbarTitle();
            updateMessageBadge();
        }
    }

    private void updateMessageBadge() {
        // Pushes the stored unread count to the shared badge each time this screen appears.
        int m = AppSettings.getInstance().getUnreadMessageCount();
        MessageBadgeManager.getInstance().updateBadge(m);
    }

    private void hideAccountViews() {
        mNameFl.setVisibility(View.GONE);
        mPhoneFl.setVisibility(View.GONE);
        mLogoutRl.setVisibility(View.GONE);
    }

    /**
     * Calls getUser() without a null check. Both callers reach this only after isLoggedIn() has
     * returned true.
     */
    private void showAccountViews() {
        mNameTv.setText((sessionManager.getUser()).getName());
        mPhoneTv.setText((sessionManager.getUser()).getPhone());
        mNameFl.setVisibility(View.VISIBLE);
        mPhoneFl.setVisibility(View.VISIBLE);
        mLogoutRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initFragmentInfo() {
        fragmentTag = TAG;
        layoutId = R.layout.fr_setting;
    }

    @Override
    public void updateToolbarTitle() {
        // An embedded instance returns here and leaves the toolbar title unchanged.
        if (isProfileInner) {
            return;
        }
        if (getActivity() != null) {
            ((TwActivity) getActivity()).setToolbarTitle(this, getString(R.string.setting));
        }
    }

    /**
     * Must be set before the user confirms logout. Otherwise the confirm button only dismisses the
     * dialog.
     */
    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /**
     * Bound to contact_us_fl by SettingFragment_ViewBinding, not by an id in this annotation.
     */
    @OnClick
    public void onContactUsClick() {
        // The fragment is created before the guard. If the guard fails, it is simply discarded.
        ContactUsFragment contactUsFragment = new ContactUsFragment();
        if (getActivity() != null && isAdded()) {
            ((TwActivity) getActivity()).openFragment(contactUsFragment);
        }
    }

    /**
     * Bound to social_fl by SettingFragment_ViewBinding.
     */
    @OnClick
    public void onSocialClick() {
        SocialFragment socialFragment = new SocialFragment();
        if (getActivity() != null && isAdded()) {
            ((TwActivity) getActivity()).openFragment(socialFragment);
        }
    }

    /**
     * Bound to logout_tv by SettingFragment_ViewBinding. It does nothing when the fragment has no
     * context.
     */
    @OnClick
    public void onLogoutClick() {
        if (getContext() != null) {
            // Inflated with a null parent because the dialog supplies its own container. A new
            // view and a new dialog are built on every click.
            logoutDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_logout, null);
            final AlertDialog logoutDialog = new AlertDialog.Builder(getContext())
                    .setView(logoutDialogView)
                    .create();

            logoutDialogView.findViewById(R.id.logout_fl)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the listener is notified, so it is
                            // already closed if onLogout leaves this screen or throws.
                            logoutDialog.dismiss();
                            if (logoutListener != null) {
                                logoutListener.onLogout();
                            }
                        }
                    });

            logoutDialogView.findViewById(R.id.cancel_fl)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            logoutDialog.dismiss();
                        }
                    });

            logoutDialog.show();
        }
    }
}
