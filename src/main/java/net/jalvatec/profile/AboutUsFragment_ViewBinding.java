/*
 * Connects an AboutUsFragment to its inflated layout. The constructor looks up the version text
 * view and five clickable frames by resource id, stores the text view on the fragment and the
 * frames in fields here, and gives each frame a listener that forwards clicks to the matching
 * fragment method. unbind undoes all of this, and the binding holds its target only between those
 * two calls.
 */
package net.jalvatec.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private View emailView;
    private View telegramView;
    private View instagramView;
    private View facebookView;
    private View twitterView;

    /**
     * Non-null from construction until unbind; null marks bindings already cleared, so a second
     * unbind throws.
     */
    private AboutUsFragment target;

    /**
     * Each required lookup throws IllegalStateException when the id is missing from source, and
     * the quoted text names the field or method in that error; findRequiredViewAsType also fails
     * when the view found is not a TextView.
     */
    public AboutUsFragment_ViewBinding(final AboutUsFragment about_as, View source) {
        this.target = about_as;
        about_as.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.tw_version_name, "field 'appVersionTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.email_fl, "method 'onEmailClick'");
        emailView = view;
        // Debouncing listeners drop clicks that come before the next main-thread loop pass after a
        // handled click, so a fast double tap calls onEmailClick once; the other four frames
        // follow the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                about_as.onEmailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.telegram_fl, "method 'onTelegramClick'");
        telegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                about_as.onTelegramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.instagram_fl, "method 'onInstagramClick'");
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                about_as.onInstagramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_fl, "method 'onFacebookClick'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                about_as.onFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter_fl, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                about_as.onTwitterClick();
            }
        });
    }

    /**
     * The target is read and nulled before anything else, so a repeated call stops at the guard
     * instead of dereferencing the already-nulled frame fields. Removing each listener drops the
     * listener's reference to the fragment, and nulling the fields drops this object's references
     * to the views.
     */
    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appVersionTextView = null;
        emailView.setOnClickListener(null);
        emailView = null;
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
