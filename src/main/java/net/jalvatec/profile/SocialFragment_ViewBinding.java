/*
 * Connects a SocialFragment to its layout by finding four required clickable views and forwarding
 * their debounced clicks to the fragment's Telegram, Instagram, Facebook and Twitter handlers. No
 * fields on the fragment are filled, and unbind removes the four listeners.
 */
package net.jalvatec.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SocialFragment_ViewBinding implements Unbinder {
    private View telegramView;
    private View instagramView;
    private View facebookView;
    private View twitterView;

    /**
     * Non-null from construction until unbind, which nulls it and throws if it is already null.
     */
    private SocialFragment target;

    /**
     * A missing id in source throws IllegalStateException whose message names the handler method
     * given here.
     */
    public SocialFragment_ViewBinding(final SocialFragment social_as, View source) {
        this.target = social_as;
        View view = Utils.findRequiredView(source, R.id.telegram_fl, "method 'onTelegramClick'");
        telegramView = view;
        // The debouncing listener drops clicks that follow a handled click before the next
        // main-thread pass, and the same holds for the other three views.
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

    /**
     * Only listeners and this object's view fields are cleared, because the constructor set no
     * fields on the target.
     */
    @Override
    public void unbind() {
        SocialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        telegramView.setOnClickListener(null);
        telegramView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
    }
}
