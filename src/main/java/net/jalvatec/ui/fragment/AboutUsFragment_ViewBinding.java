/*
 * Binds AboutUsFragment's version label and five contact containers by id. Each container gets a
 * DebouncingOnClickListener that calls the matching handler on the fragment. References to the
 * five views are kept so that unbind can detach their listeners and clear the fragment's field.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View emailView;

  private View telegramView;

  private View instagramView;

  private View facebookView;

  private View twitterView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    target.mTwVersionName = Utils.findRequiredViewAsType(source, R.id.tw_version_name, "field 'mTwVersionName'", TextView.class);
    // The quoted text names the handler in the exception thrown when email_fl is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.email_fl, "method 'onEmailClick'");
    emailView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the current one is
    // handled, so a quick double tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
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
    view = Utils.findRequiredView(source, R.id.instagram_fl, "method 'onInstagramClick'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstagramClick();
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
    view = Utils.findRequiredView(source, R.id.twitter_fl, "method 'onTwitterClick'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTwVersionName = null;

    // Removing each listener drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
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
