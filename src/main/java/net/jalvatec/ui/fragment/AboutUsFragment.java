/*
 * Shows the about screen: a version label plus email, Telegram, Instagram, Facebook and Twitter
 * buttons. Each button builds an intent from the contact info in AppConfig. onCreateView inflates
 * the layout and binds the views and click handlers through ButterKnife. onResume then fills the
 * version label, and updateToolbarTitle sets the title through the hosting FragmentHost activity.
 */
package net.jalvatec.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvatec.R;
import net.jalvatec.infrastructure.helper.AppConfig;
import net.jalvatec.infrastructure.helper.IntentHelper;
import core.app.base.FragmentHost;

public class AboutUsFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; it is null before binding runs.
     */
    @BindView(R.id.tw_version_name)
    TextView mTwVersionName;

    private static final String TAG = AboutUsFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_about_us, container, false);
        // Must run before onResume reads mTwVersionName; it also attaches the click handlers
        // below.
        ButterKnife.bind(this, view);

        // Passes this fixed query string to BaseFragment's setPageUrl.
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume as the localized label followed by a fixed version text.
        mTwVersionName.setText(getString(R.string.tw_version_name) + " 3.0.8");
    }

    @Override
    public void setupFragmentInfo() {
        // fragmentTag and layoutId belong to BaseFragment and are filled in here.
        fragmentTag = TAG;
        layoutId = R.layout.fr_about_us;
    }

    @Override
    public void updateToolbarTitle() {
        // getActivity is null once detached. The cast expects the host to implement FragmentHost
        // and throws ClassCastException otherwise.
        if(getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.about_us));
        }

    }

    /**
     * Has no ids of its own; the generated binding wires it to the email_fl view.
     */
    @OnClick
    public void onEmailClick() {
        String email = AppConfig.getInstance().getContactInfo().getEmail();
        // ACTION_SEND with type message/rfc822 and a one-element recipient array. The subject and
        // body are single spaces, and the chooser lets the user pick a mail app.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
        emailIntent
                .setType("message/rfc822");
        startActivity(Intent.createChooser(emailIntent,
                getString(R.string.choose_email_pr)));
    }

    @OnClick
    public void onTelegramClick() {
        final Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
        telegramIntent.setData(Uri.parse("http://t.me/" + AppConfig.getInstance().getContactInfo().getTelegramId()));
        telegramIntent.setPackage("org.telegram.messenger");
        startActivity(Intent.createChooser(telegramIntent, " "));
    }

    @OnClick
    public void onInstagramClick() {
        if (getActivity() == null) {
            return;
        }
        if (IntentHelper.isAppInstalled(getActivity(), "com.instagram.android")) {
            String instagramUrl = AppConfig.getInstance().getContactInfo().getInstagramUrl();
            if (instagramUrl.endsWith("/")) {
                instagramUrl = instagramUrl.substring(0, instagramUrl.length() - 1);
            }
            // the last path segment of the profile URL is the user name
            String userId = instagramUrl.substring(instagramUrl.lastIndexOf("/") + 1);
            IntentHelper.openInstagram(getActivity(), "http://www.instagram.com/_u/" + userId);
        } else {
            IntentHelper.openInstagram(getActivity(),"https://instagram.com/" + AppConfig.getInstance().getContactInfo().getInstagramUrl());
        }
    }

    @OnClick
    public void onFacebookClick() {
        if (getActivity() == null) {
            return;
        }
        if (IntentHelper.isAppInstalled(getActivity(), "com.facebook.katana")) {
            IntentHelper.openFacebook(getActivity(), "fb://profile/" + AppConfig.getInstance().getContactInfo().getFacebookId());
        }
         else {
            IntentHelper.openFacebook(getActivity(),"https://www.facebook.com/" + AppConfig.getInstance().getContactInfo().getFacebookId());
        }
    }

    @OnClick
    public void onTwitterClick() {
        if (getActivity() == null) {
            return;
        }
        if (IntentHelper.isAppInstalled(getActivity(), "")) {
            IntentHelper.openTwitter(getActivity(),"twitter://user?user_id=" + AppConfig.getInstance().getContactInfo().getTwitterId());
        } else {
            IntentHelper.openTwitter(getActivity(),"https://twitter.com/" + AppConfig.getInstance().getContactInfo().getTwitterId());
        }
    }

    @Override
    public boolean shouldShowHeader() {
        return true;
    }
}
