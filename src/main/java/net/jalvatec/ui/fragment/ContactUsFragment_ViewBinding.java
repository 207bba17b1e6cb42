/*
 * Connects the contact layout's three tappable views to ContactUsFragment's handlers and detaches
 * them again. The constructor looks up email_fl, call_fl and direct_msg_fl and keeps each view so
 * that unbind can clear its listener. Each handler is wrapped in ButterKnife's
 * DebouncingOnClickListener, so rapid repeated taps are ignored.
 */
package net.jalvatec.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View emailView;

  private View callView;

  private View directMessageView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.email_fl, "method 'onEmailClick'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_fl, "method 'onTelegramClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelegramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.direct_msg_fl, "method 'onInstagramClick'");
    directMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind can run only once, and a second call throws. Clearing the listeners drops the views'
    // references to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    emailView.setOnClickListener(null);
    emailView = null;
    callView.setOnClickListener(null);
    callView = null;
    directMessageView.setOnClickListener(null);
    directMessageView = null;
  }
}
