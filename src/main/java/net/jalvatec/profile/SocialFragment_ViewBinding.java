package net.jalvatec.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

/**
 * This binding wires four rows to the same-named handlers on SocialFragment. It uses the same view
 * ids as AboutUsFragment_ViewBinding, so both layouts must use telegram_fl, instagram_fl,
 * facebook_fl and twitter_fl. Taps are debounced.
 */
public class SocialFragment_ViewBinding implements Unbinder {
    private View telegramView;
    private View instagramView;
    private View facebookView;
    private View twitterView;

    public SocialFragment_ViewBinding(final SocialFragment social_as, View source) {
        View view = Utils.findRequiredView(source, R.id.telegram_fl, "method 'onTelegramClick'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                social_as.onTelegramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram_fl, "method 'onInstagramClick'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                social_as.onInstagramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_fl, "method 'onFacebookClick'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                social_as.onFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter_fl, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                social_as.onTwitterClick();
            }
        });
    }
}
