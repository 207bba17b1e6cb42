/*
 * Connects four social entries in SocialFragment's layout to its click handlers through debouncing
 * listeners, each of which forwards to a handler with no arguments. No view is stored on the
 * fragment. The four clicked views are kept here only so unbind can detach their listeners.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SocialFragment_ViewBinding implements Unbinder {
    private SocialFragment target;

    private View instagramView;
    private View telegramView;
    private View twitterView;
    private View facebookView;

    @UiThread
    public SocialFragment_ViewBinding(final SocialFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.instagram_fl, "method 'onInstagramClick'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInstagramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.telegram_fl, "method 'onTelegramClick'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTelegramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter_fl, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTwitterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_fl, "method 'onFacebookClick'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike SettingFragment_ViewBinding, a repeated unbind returns without doing anything
        // instead of throwing.
        if (this.target == null) {
            return;
        }
        this.target = null;

        // Clearing each listener removes the link from the view back to the fragment that the
        // anonymous listener captured.
        instagramView.setOnClickListener(null);
        instagramView = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
    }
}
