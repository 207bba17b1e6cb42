/*
 * Settings fragment that shows the signed-in user's name and phone, a version label, and entries
 * for contact, social pages and logout. onCreate reads the is_profile_inner argument and builds a
 * UserSession, onCreateView binds views through ButterKnife and fills the texts, and onResume and
 * onHiddenChanged re-check the session to show or hide the user rows and refresh the toolbar
 * title. The contact and social entries push new fragments onto the hosting FragmentHost activity.
 * Logout goes through a confirmation dialog to the presenter given by setPresenter.
 */
package net.jalvatec.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvatec.ui.fragment.AboutUsFragment;
import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;
import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.profile.contactus.view.ContactUsFragment;

public class SettingFragment extends BaseFragment {
    private static final String TAG = SettingFragment.class.getSimpleName();

    /**
     * True when the page is embedded in a profile: it then leaves the toolbar title alone and
     * reports itself as not top level. It stays false when there are no arguments or the key is
     * absent.
     */
    private boolean isProfileInner;

    /**
     * Set only through setPresenter; while it is null, confirming logout just closes the dialog.
     */
    private FragmentHost presenter;

    @BindView(R.id.logout_rl)
    RelativeLayout mLogoutRl;

    @BindView(R.id.phone_fl)
    FrameLayout mPhoneFl;

    @BindView(R.id.name_fl)
    FrameLayout mNameFl;

    @BindView(R.id.version_name_tv)
    TextView mVersionNameTv;

    @BindView(R.id.name_tv)
    TextView userNameTextView;

    @BindView(R.id.phone_tv)
    TextView userPhoneNumberTextView;

    /**
     * Created in onCreate so that onCreateView, onResume and onHiddenChanged, which all read it,
     * find it ready.
     */
    private UserSession userSession;

    private void showLoggedInViews() {
        mNameFl.setVisibility(View.VISIBLE);
        mPhoneFl.setVisibility(View.VISIBLE);
        mLogoutRl.setVisibility(View.VISIBLE);
    }

    private void hideLoggedInViews() {
        mNameFl.setVisibility(View.GONE);
        mPhoneFl.setVisibility(View.GONE);
        mLogoutRl.setVisibility(View.GONE);
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        layoutId = R.layout.fr_setting;
    }

    @Override
    public void updateToolbarTitle() {
        // An embedded page leaves the host's title untouched. The activity check skips the
        // FragmentHost cast when the fragment has no activity.
        if (isProfileInner) return;
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.setting));
        }
    }

    @Override
    public boolean isTopLevel() {
        return !isProfileInner;
    }

    public void setPresenter(FragmentHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
    }

    @OnClick
    void onContactUsClick() {
        ContactUsFragment fragment = new ContactUsFragment();
        // The push is skipped when there is no activity or the fragment is not added, for example
        // for a click that arrives after detachment.
        if (getActivity() != null && isAdded())
            ((FragmentHost) getActivity()).pushFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both the flag and the session are set before super.onCreate runs.
        if (getArguments() != null) {
            isProfileInner = getArguments().getBoolean("is_profile_inner");
        }
        userSession = new UserSession(new UpdateRepository(App.context));
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_setting, container, false);
        // Binding must come before the text updates below, since it fills the view fields they
        // use.
        ButterKnife.bind(this, view);


        // getUser is called only when logged in; a logged-out session gets empty name and phone
        // texts instead.
        if (userSession.isLoggedIn()) {
            userNameTextView.setText(userSession.getUser().getName());
            userPhoneNumberTextView.setText(userSession.getUser().getPhoneNumber());
        } else {
            userNameTextView.setText("");
            userPhoneNumberTextView.setText("");
        }

        // The label is the localized caption plus a literal number written in this line, for
        // example "<caption>: 3.4".
        final String versionName = getString(R.string.tw_version_name) + ": 3.4";

        mVersionNameTv.setText(versionName);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not trigger onResume, so login state and title are refreshed here when
        // the fragment becomes visible again; becoming hidden does nothing.
        if (!hidden) {
            if (userSession.isLoggedIn()) showLoggedInViews();
            else hideLoggedInViews();
            updateToolbarTitle();
        }
    }

    @OnClick
    void onLogoutClick() {
        if (getContext() == null) return;

        // Inflated without a parent because the dialog supplies the container through setView.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_logout, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .create();
        // Both buttons are wired before show, and each lambda captures the dialog so either button
        // can close it.
        dialogView.findViewById(R.id.logout_fl).setOnClickListener(view -> onLogoutConfirmed(dialog, view));
        dialogView.findViewById(R.id.cancel_fl).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void onLogoutConfirmed(AlertDialog dialog, View view) {
        // The dialog is dismissed first, so it closes even when no presenter was set.
        dialog.dismiss();
        if (presenter != null) presenter.logout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows up on return.
        if (userSession.isLoggedIn()) showLoggedInViews();
        else hideLoggedInViews();
        updateToolbarTitle();
    }

    @OnClick
    void onSocialClick() {
        // This AboutUsFragment is the one imported from the ui.fragment package, and it is pushed
        // the same way as the contact page.
        AboutUsFragment fragment = new AboutUsFragment();
        if (getActivity() != null && isAdded())
            ((FragmentHost) getActivity()).pushFragment(fragment);
    }
}
