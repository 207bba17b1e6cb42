/*
 * Connects the fragment's annotated fields and click handlers to views inside a given root view,
 * and undoes this in unbind. The constructor looks up each required id, casts it to the field's
 * type and assigns it on the target. It also attaches click listeners that call signIn and
 * showCountryPickerDialog. unbind removes both listeners, nulls every bound field and drops the
 * target.
 */
package net.jalvatec.signin.enterphonenumber;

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
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View signInFLView;
    private View countryPickerView;
    private EnterPhoneFragment target;

    public EnterPhoneFragment_ViewBinding(final EnterPhoneFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field when the id is missing or has the
        // wrong type.
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.sign_in_name_et, "field 'usernameEditText'", EditText.class);
        target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.sign_in_phone_number, "field 'phoneNumberEditText'", EditText.class);
        target.countryFlagImageView = Utils.findRequiredViewAsType(source, R.id.register_country_flag, "field 'countryFlagImageView'", ImageView.class);
        target.countryCodeTextView = Utils.findRequiredViewAsType(source, R.id.register_country_code, "field 'countryCodeTextView'", TextView.class);
        target.signInButton = Utils.findRequiredViewAsType(source, R.id.register_verify_phone, "field 'signInButton'", TextView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.register_phone_pw, "field 'progressWheel'", ProgressWheel.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.sign_in_error_tv, "field 'errorTextView'", TextView.class);
        target.mSignInTv1 = Utils.findRequiredViewAsType(source, R.id.sign_in_tv_1, "field 'mSignInTv1'", TextView.class);
        View view;
        // This id is both a field and a click target, so it is found once, then cast for the field
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.sign_in_btn_fl, "field 'mSignInFL' and method 'signIn'");
        target.mSignInFL = Utils.castView(view, R.id.sign_in_btn_fl, "field 'mSignInFL'", FrameLayout.class);
        this.signInFLView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send
        // two sign-in requests.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.signIn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_id_ll, "method 'showCountryPickerDialog'");
        this.countryPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.showCountryPickerDialog(p0);
            }
        });
    }

    @Override
    public void unbind() {
        signInFLView.setOnClickListener(null);
        signInFLView = null;
        // The target is copied to a local before being cleared, so its fields can still be nulled.
        // Afterwards neither side holds the views.
        EnterPhoneFragment target = this.target;
        this.target = null;
        target.usernameEditText = null;
        target.phoneNumberEditText = null;
        target.countryFlagImageView = null;
        target.countryCodeTextView = null;
        target.signInButton = null;
        target.progressWheel = null;
        target.errorTextView = null;
        target.mSignInTv1 = null;
        target.mSignInFL = null;
        countryPickerView.setOnClickListener(null);
        countryPickerView = null;
    }

}
