/*
 * Looks up each login and verification view in the inflated layout by id, stores it in the
 * matching LoginFragment field, and connects five clickable views to fragment methods through
 * debouncing listeners. The constructor does all of this in one pass. The five private View fields
 * keep the views that have listeners. Every lookup goes through ButterKnife's required-view
 * helpers, so a layout that lacks one of these ids fails while the constructor runs and no
 * fragment field is left null.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Views with click listeners are kept here, apart from the fragment fields, because three of
     * them (enterIdView, resendLinkView and editPhoneView) have no fragment field.
     */
    private View signInBtnView;
    private View verifyView;
    private View enterIdView;
    private View resendLinkView;
    private View editPhoneView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // One local variable is reused for each clickable lookup, so it holds a given view only
        // until the next findRequiredView call replaces it.
        View view;
        // The quoted description appears only in the exception message when the id is missing or
        // the view is not of the requested class.
        target.mLoginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'mLoginLl'", LinearLayout.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.sign_in_name_et, "field 'mUsername'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.sign_in_phone_number, "field 'mPhoneEt'", EditText.class);
        target.mCountryFlagIv = Utils.findRequiredViewAsType(source, R.id.register_country_flag, "field 'mCountryFlagIv'", ImageView.class);
        target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.register_country_code, "field 'mCountryCodeTv'", TextView.class);
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_verify_phone, "field 'mRegisterBtn'", TextView.class);
        target.mRegisterPw = Utils.findRequiredViewAsType(source, R.id.register_phone_pw, "field 'mRegisterPw'", ProgressWheel.class);
        target.mLoginErrorTv = Utils.findRequiredViewAsType(source, R.id.sign_in_error_tv, "field 'mLoginErrorTv'", TextView.class);
        target.mSignInTv1 = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_1, "field 'mSignInTv1'", TextView.class);
        // sign_in_btn_fl is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.sign_in_btn_fl, "field 'mSignInFL' and method 'signIn'");
        target.mSignInFL = Utils.castView(view, R.id.sign_in_btn_fl, "field 'mSignInFL'", FrameLayout.class);
        signInBtnView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap does not call signIn twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on here, while the sendCode listener below calls a
                // method that takes no argument.
                target.signIn(v);
            }
        });
        // The fields from here down belong to the verification step: its text, the code input, the
        // retry links and the progress wheels.
        target.mVerifyLl = Utils.findRequiredViewAsType(source, R.id.verify_ll, "field 'mVerifyLl'", LinearLayout.class);
        target.mVerifyTxt1 = Utils.findRequiredViewAsType(source, R.id.verify_txt_1, "field 'mVerifyTxt1'", TextView.class);
        target.mVerifyTxt2 = Utils.findRequiredViewAsType(source, R.id.verify_txt_2, "field 'mVerifyTxt2'", TextView.class);
        target.mRemainingTime = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'mRemainingTime'", TextView.class);
        target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'mVerifyTv'", TextView.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mCodeEt'", EditText.class);
        target.mRetryLinkContainer = Utils.findRequiredViewAsType(source, R.id.retry_link_container, "field 'mRetryLinkContainer'", ConstraintLayout.class);
        target.mVerifyPw = Utils.findRequiredViewAsType(source, R.id.verify_pw, "field 'mVerifyPw'", ProgressWheel.class);
        target.mResendSmsPw = Utils.findRequiredViewAsType(source, R.id.resend_sms_pw, "field 'mResendSmsPw'", ProgressWheel.class);
        target.mVerifyErrorTv = Utils.findRequiredViewAsType(source, R.id.verify_error_tv, "field 'mVerifyErrorTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.verify_fl, "field 'mVerifyFl' and method 'sendCode'");
        target.mVerifyFl = Utils.castView(view, R.id.verify_fl, "field 'mVerifyFl'", FrameLayout.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendCode();
            }
        });
        // enter_id_ll has no fragment field. It is looked up only so it can receive the
        // selectCountry listener.
        view = Utils.findRequiredView(source, R.id.enter_id_ll, "method 'selectCountry'");
        enterIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCountry(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resend_link, "method 'resendLink'");
        resendLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resendLink(v);
            }
        });
        // edit_phone calls editLink, and resend_link above calls resendLink. Neither view is
        // stored on the fragment.
        view = Utils.findRequiredView(source, R.id.edit_phone, "method 'editLink'");
        editPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editLink(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
