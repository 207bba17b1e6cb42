/*
 * Shows the profile screen: the signed-in user's name and phone or a login entry, a logout entry
 * that asks for confirmation, a download entry shown only when the app config allows it, the app
 * version, and entries that push other fragments onto the host activity. onCreate calls the app
 * component's inject before anything else, because userSession and downloadManager are never
 * assigned in this class but are read from onResume on. onCreateView binds the layout, and the
 * binding class wires each entry's click to the matching @OnClick method. onResume, logout
 * confirmation and onSignOut keep the login, logout, name and phone views in step with the
 * session.
 */
package net.jalvatec.profile.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.core.signin.listener.SignInListener;
import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;
import lib.core.data.auth.signin.model.SignInRequest;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.download.fragment.DownloadFragment;
import net.jalvatec.ui.fragment.AboutUsFragment;
import net.jalvatec.profile.contactus.view.ContactUsFragment;
import net.jalvatec.signin.SignInActivity;

public class ProfileFragment extends BaseFragment implements SignInListener {
    private static final String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.version_name_tv)
    TextView appVersionTextView;
    @BindView(R.id.download_tv)
    TextView downloadTextView;
    /**
     * Supplies the stored user and the login flag and performs logout; it is not assigned in this
     * class and must be set before onResume reads it through refreshUserInfo.
     */
    UserSession userSession;
    /**
     * Supplies the app config whose download state decides whether the download entry is shown;
     * like userSession, it is not assigned here and is read in onResume.
     */
    UpdateRepository downloadManager;
    @BindView(R.id.login_tv)
    TextView loginTextView;
    @BindView(R.id.logout_tv)
    TextView logoutTextView;
    @BindView(R.id.name_tv)
    TextView userNameTextView;
    @BindView(R.id.phone_tv)
    TextView userPhoneNumberTextView;

    /**
     * Returns null when the fragment has no context, for example once it is detached, and
     * onLogoutMenuItemClick then shows nothing.
     */
    private AlertDialog createLogoutDialog() {
        if (getContext() == null)
            return null;
        // The dialog view is inflated without a parent; setView below makes the dialog its
        // container.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_logout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .create();
        // The confirm listener captures the dialog so it can dismiss it before logging out; cancel
        // only dismisses and leaves the session untouched.
        dialogView.findViewById(R.id.logout_fl).setOnClickListener(v -> onLogoutConfirmed(alertDialog, v));
        dialogView.findViewById(R.id.cancel_fl).setOnClickListener(v -> alertDialog.dismiss());
        return alertDialog;
    }

    private void registerEventBus() {
        App.getAppComponent().inject(this);
    }

    private void onLogoutConfirmed(AlertDialog alertDialog, View v) {
        // Order matters: the dialog is dismissed, then the session is cleared, then the views
        // switch to the logged-out state right away instead of waiting for the next onResume.
        alertDialog.dismiss();
        userSession.logout();
        showLoggedOutState();
    }

    /**
     * A stored user whose login flag is false is treated the same as no user, so both cases show
     * the login entry.
     */
    public void refreshUserInfo() {
        SignInRequest userInfo = userSession.getUser();
        if (userInfo == null || !userSession.isLoggedIn()) {
            showLoggedOutState();
        } else {
            showUserInfo(userInfo);
        }
    }

    private void updateDownloadVisibility() {
        // Only a download state of exactly 1 shows the entry; any other value hides it with GONE,
        // which also turns performDownloadClick into a no-op.
        boolean isDownloadEnabled = downloadManager.getAppConfig().getDownloadState() == 1;
        downloadTextView.setVisibility(isDownloadEnabled ? View.VISIBLE : View.GONE);
    }

    private void navigateToFragment(BaseFragment fragment) {
        // Navigation is skipped while detached; the cast assumes the host activity implements
        // FragmentHost and throws ClassCastException otherwise.
        if (getActivity() == null || !isAdded()) return;
        ((FragmentHost) getActivity()).pushFragment(fragment);
    }

    private void showUserInfo(SignInRequest userInfo) {
        loginTextView.setVisibility(View.GONE);
        logoutTextView.setVisibility(View.VISIBLE);
        userNameTextView.setVisibility(View.VISIBLE);
        userNameTextView.setText(userInfo.getName());
        userPhoneNumberTextView.setVisibility(View.VISIBLE);
        userPhoneNumberTextView.setText(userInfo.getPhoneNumber());
    }

    private void showLoggedOutState() {
        loginTextView.setVisibility(View.VISIBLE);
        userNameTextView.setVisibility(View.GONE);
        userPhoneNumberTextView.setVisibility(View.GONE);
        logoutTextView.setVisibility(View.GONE);
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        containerId = R.id.profile_rl;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.profile));
        }
    }

    /**
     * Simulates a tap on the download entry, which runs the listener set by the binding class and
     * so pushes a DownloadFragment; nothing happens while the entry is hidden.
     */
    public void performDownloadClick() {
        if (downloadTextView.getVisibility() == View.VISIBLE) {
            downloadTextView.callOnClick();
        }
    }

    /**
     * Unlike refreshUserInfo, this ignores the login flag and leaves the views unchanged when no
     * user is stored.
     */
    public void showSavedUserInfo() {
        SignInRequest userInfo = userSession.getUser();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        updateToolbarTitle();
    }

    @OnClick
    void onContactUsMenuItemClick() {
        navigateToFragment(new ContactUsFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inject call runs before super.onCreate, so whatever it sets is in place before the
        // superclass's onCreate and every later callback.
        registerEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_older, container, false);
        ButterKnife.bind(this, view);

        // The version label is the localized prefix plus a suffix fixed in code.
        String versionName = getString(R.string.tw_version_name) + ": 3.4";
        appVersionTextView.setText(versionName);

        return view;
    }

    @OnClick
    void onDownloadMenuItemClick() {
        navigateToFragment(new DownloadFragment());
    }

    @OnClick
    void onLoginMenuItemClick() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getContext(), SignInActivity.class);
        // Tags the intent with the host activity's simple class name under CALLER_BUNDLE_KEY;
        // ProgramFragment uses the same key with a different caller name.
        intent.putExtra("CALLER_BUNDLE_KEY", getActivity().getClass().getSimpleName());
        getActivity().startActivity(intent);
    }

    @OnClick
    void onLogoutMenuItemClick() {
        Dialog alertDialog = createLogoutDialog();
        if (alertDialog != null)
            alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session and config are read again on every resume, so changes made while another screen
        // was in front appear when the user returns.
        refreshUserInfo();
        updateDownloadVisibility();
    }

    @Override
    public void onSignOut() {
        // SignInListener callback: it only switches the views and does not touch the session.
        showLoggedOutState();
    }

    @OnClick
    void onSocialMenuItemClick() {
        navigateToFragment(new AboutUsFragment());
    }
}
