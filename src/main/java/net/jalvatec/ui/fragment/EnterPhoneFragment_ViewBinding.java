/*
 * Fills EnterPhoneFragment's @BindView fields from the inflated layout, wires its two click
 * targets, and reverses both in unbind. Each lookup throws if the id is missing or the view has
 * the wrong type, so the layout and the field types must match. sign_in_btn_fl serves both as a
 * field and as the signIn target. enter_id_ll only receives the selectCountry listener.
 */
package net.jalvatec.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class EnterPhoneFragment_ViewBinding implements Unbinder {
  private EnterPhoneFragment target;

  private View signInButtonView;

  private View countryView;

  public EnterPhoneFragment_ViewBinding(final EnterPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.sign_in_name_et, "field 'mUsername'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.sign_in_phone_number, "field 'mPhoneEt'", EditText.class);
    target.mCountryFlagIv = Utils.findRequiredViewAsType(source, R.id.register_country_flag, "field 'mCountryFlagIv'", ImageView.class);
    target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.register_country_code, "field 'mCountryCodeTv'", TextView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_verify_phone, "field 'mRegisterBtn'", TextView.class);
    target.mRegisterPw = Utils.findRequiredViewAsType(source, R.id.register_phone_pw, "field 'mRegisterPw'", ProgressWheel.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.sign_in_error_tv, "field 'mErrorTv'", TextView.class);
    target.mSignInTv1 = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_1, "field 'mSignInTv1'", TextView.class);
    // The view is found once as a plain View and then cast to FrameLayout for the field, so the
    // same instance carries both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.sign_in_btn_fl, "field 'mSignInFL' and method 'signIn'");
    target.mSignInFL = Utils.castView(view, R.id.sign_in_btn_fl, "field 'mSignInFL'", FrameLayout.class);
    signInButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, which adds to signIn's own in-flight
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_id_ll, "method 'selectCountry'");
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first. A second call finds it
    // null and throws.
    EnterPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPhoneEt = null;
    target.mCountryFlagIv = null;
    target.mCountryCodeTv = null;
    target.mRegisterBtn = null;
    target.mRegisterPw = null;
    target.mErrorTv = null;
    target.mSignInTv1 = null;
    target.mSignInFL = null;

    // Clearing the listeners removes the views' references to the fragment through the anonymous
    // listeners.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    countryView.setOnClickListener(null);
    countryView = null;
  }
}
