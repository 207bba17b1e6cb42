/*
 * Connects VerifyFragment's annotated fields and click methods to the views of an inflated layout.
 * The constructor looks up each view by id, casts it and assigns it to the fragment. It also
 * attaches click listeners that forward to editLink, resendLink and sendCode. unbind reverses this
 * by clearing the fields and detaching the listeners, so the fragment no longer holds or receives
 * from the old view tree.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View editPhoneView;

  private View resendLinkView;

  private View verifyView;

  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the layout lacks the id or
    // the view has a different type.
    target.mVerifyTxt1 = Utils.findRequiredViewAsType(source, R.id.verify_txt_1, "field 'mVerifyTxt1'", TextView.class);
    target.mVerifyTxt2 = Utils.findRequiredViewAsType(source, R.id.verify_txt_2, "field 'mVerifyTxt2'", TextView.class);
    target.mRemainingTime = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'mRemainingTime'", TextView.class);
    target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'mVerifyTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mCodeEt'", EditText.class);
    target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.retry_link_container, "field 'mRetryContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_phone_tv, "field 'mEditPhoneTv' and method 'editLink'");
    target.mEditPhoneTv = Utils.castView(view, R.id.edit_phone_tv, "field 'mEditPhoneTv'", TextView.class);
    editPhoneView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editLink(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_link_tv, "field 'mResendLinkTv' and method 'resendLink'");
    target.mResendLinkTv = Utils.castView(view, R.id.resend_link_tv, "field 'mResendLinkTv'", TextView.class);
    resendLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendLink(v);
      }
    });
    target.mRetryLinksDivider = Utils.findRequiredView(source, R.id.retry_links_divider, "field 'mRetryLinksDivider'");
    target.mVerifyPw = Utils.findRequiredViewAsType(source, R.id.verify_pw, "field 'mVerifyPw'", ProgressWheel.class);
    target.mResendSmsPw = Utils.findRequiredViewAsType(source, R.id.resend_sms_pw, "field 'mResendSmsPw'", ProgressWheel.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.verify_error_tv, "field 'mErrorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_fl, "field 'mVerifyFl' and method 'sendCode'");
    target.mVerifyFl = Utils.castView(view, R.id.verify_fl, "field 'mVerifyFl'", FrameLayout.class);
    verifyView = view;
    // sendCode takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    // Clearing target on the first call makes any later call return here without touching the
    // already-nulled views.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mVerifyTxt1 = null;
    target.mVerifyTxt2 = null;
    target.mRemainingTime = null;
    target.mVerifyTv = null;
    target.mCodeEt = null;
    target.mRetryContainer = null;
    target.mEditPhoneTv = null;
    target.mResendLinkTv = null;
    target.mRetryLinksDivider = null;
    target.mVerifyPw = null;
    target.mResendSmsPw = null;
    target.mErrorTv = null;
    target.mVerifyFl = null;

    // Removing the listeners stops the old views from calling into the fragment after unbinding.
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    resendLinkView.setOnClickListener(null);
    resendLinkView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
