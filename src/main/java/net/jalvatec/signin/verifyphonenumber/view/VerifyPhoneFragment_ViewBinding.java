/*
 * Links VerifyPhoneFragment's annotated fields and click methods to the views of an inflated
 * layout, and releases them again. The constructor finds each required view by id in source, casts
 * it to the field's type and stores it on the target. The three clickable views also get
 * debouncing listeners that call editLink, resendLink and sendVerificationCode. unbind nulls every
 * field and listener and may run only once.
 */
package net.jalvatec.signin.verifyphonenumber.view;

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

public class VerifyPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private VerifyPhoneFragment target;

    /**
     * Kept together with the two fields below so that unbind can detach the click listeners.
     */
    private View editPhoneView;

    private View resendLinkView;

    private View verifyView;

    public VerifyPhoneFragment_ViewBinding(final VerifyPhoneFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.mVerifyTxt1 = Utils.findRequiredViewAsType(source, R.id.verify_txt_1, "field 'mVerifyTxt1'", TextView.class);
        target.mVerifyTxt2 = Utils.findRequiredViewAsType(source, R.id.verify_txt_2, "field 'mVerifyTxt2'", TextView.class);
        target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'remainingTimeTextView'", TextView.class);
        target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'mVerifyTv'", TextView.class);
        target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'verificationCodeEditText'", EditText.class);
        target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.retry_link_container, "field 'mRetryContainer'", RelativeLayout.class);
        View view;
        // Lookup and cast are separate steps so that the same View can be kept for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.edit_phone_tv, "field 'editPhoneNumberTextView' and method 'editLink'");
        target.editPhoneNumberTextView = Utils.castView(view, R.id.edit_phone_tv, "field 'editPhoneNumberTextView'", TextView.class);
        editPhoneView = view;
        // The debouncing listener drops rapid repeat clicks before they reach editLink.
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
        view = Utils.findRequiredView(source, R.id.verify_fl, "field 'mVerifyFl' and method 'sendVerificationCode'");
        target.mVerifyFl = Utils.castView(view, R.id.verify_fl, "field 'mVerifyFl'", FrameLayout.class);
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed, to match sendVerificationCode's no-argument
                // signature.
                target.sendVerificationCode();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyPhoneFragment target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerifyTxt1 = null;
        target.mVerifyTxt2 = null;
        target.remainingTimeTextView = null;
        target.mVerifyTv = null;
        target.verificationCodeEditText = null;
        target.mRetryContainer = null;
        target.editPhoneNumberTextView = null;
        target.mResendLinkTv = null;
        target.mRetryLinksDivider = null;
        target.mVerifyPw = null;
        target.mResendSmsPw = null;
        target.mErrorTv = null;
        target.mVerifyFl = null;

        // Removing the listeners releases the references to the fragment that the anonymous
        // listeners hold.
        editPhoneView.setOnClickListener(null);
        editPhoneView = null;
        resendLinkView.setOnClickListener(null);
        resendLinkView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
    }
}
