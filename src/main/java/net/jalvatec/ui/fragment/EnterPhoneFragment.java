/*
 * Collects a name and a phone number with a country dial code, asks the server to verify them, and
 * reports the next step to a StepChangeListener. Country state lives in countryCode and
 * countryIso, which default to +98 and IR and are replaced by the picker callback. signIn joins
 * countryCode with the typed number. Text watchers on both fields select the sign-in control only
 * when both fields are non-empty. While a request runs, showLoading disables the inputs and swaps
 * the button for a progress wheel, and hideLoading reverses this.
 */
package net.jalvatec.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import net.jalvatec.R;
import net.jalvatec.data.remote.api.model.ListResponse;
import net.jalvatec.data.remote.api.model.RegistrationInfo;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.api.VerificationApi;
import net.jalvatec.infrastructure.callback.StepChangeListener;
import net.jalvatec.infrastructure.helper.ConnectionUtils;
import net.jalvatec.infrastructure.model.register.StatusModel;
import net.jalvatec.ui.activity.BaseActivity;

public class EnterPhoneFragment extends BaseFragment {

    private static final String tag = "EnterPhoneFragment";
    private com.a.a.b.a_2 countryPicker;
    private String countryIso;
    /**
     * Holds the dial code with or without a leading plus: the picker callback stores it without,
     * and signIn rewrites it with. Checks on it must therefore accept both forms.
     */
    private String countryCode;

    /**
     * The title is stored in the arguments under DOWNLOAD_TITLE_BUNDLE_KEY and read back under the
     * same key when the view is built.
     */
    public static EnterPhoneFragment newInstance(String downloadTitle) {
        EnterPhoneFragment fragment = new EnterPhoneFragment();
        Bundle args = new Bundle();
        args.putString("DOWNLOAD_TITLE_BUNDLE_KEY", downloadTitle);
        fragment.g(args);
        return fragment;
    }

    @BindView(R.id.sign_in_name_et)
    EditText mUsername;

    @BindView(R.id.sign_in_phone_number)
    EditText mPhoneEt;

    @BindView(R.id.register_country_flag)
    ImageView mCountryFlagIv;

    @BindView(R.id.register_country_code)
    TextView mCountryCodeTv;

    @BindView(R.id.register_verify_phone)
    TextView mRegisterBtn;

    @BindView(R.id.register_phone_pw)
    ProgressWheel mRegisterPw;

    @BindView(R.id.sign_in_error_tv)
    TextView mErrorTv;

    @BindView(R.id.sign_in_tv_1)
    TextView mSignInTv1;

    @BindView(R.id.sign_in_btn_fl)
    FrameLayout mSignInFL;

    /**
     * May stay null, in which case a successful verification changes no step.
     */
    private StepChangeListener listener;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        d(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_enter_phone, container, false);
        ButterKnife.bind(this, view);
        ((BaseActivity) t()).setPageQuery("?_escaped_fragment_=/&webview_mobileapp=true");
        countryPicker = com.a.a.b.a_2.b(a(R.string.select_your_country));

        // These defaults match the flag_ir image and the label set just below. The label text is
        // written out separately rather than built from countryCode.
        countryCode = "+98";
        countryIso = "IR";

        String titleText = o().getString("DOWNLOAD_TITLE_BUNDLE_KEY");
        // A null or empty title leaves the layout's own text in mSignInTv1.
        if (titleText != null && titleText.length() > 0) {
            mSignInTv1.setText(titleText);
        }

        mCountryCodeTv.setText("(" + countryIso + ") +98");
        mCountryFlagIv.setImageResource(R.drawable.flag_ir);

        countryPicker.a(new com.a.a.c.a_2() {
            @Override
            public void a(String name, String code, String dialCode, int flagDrawableResID) {
                mCountryFlagIv.setImageResource(flagDrawableResID);
                Log.d(tag, "onSelectCountry: flagDrawableResID: " + flagDrawableResID);
                // replaceAll removes every plus sign, so a dial code of +98 is stored as 98.
                countryCode = dialCode.replaceAll("\\+", "");
                countryIso = code;
                mCountryCodeTv.setText("(" + code + ") " + dialCode);
                countryPicker.a();
            }
        });

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field resets the hint colour that signIn may have turned red.
                if (mUsername.getText().length() == 0) {
                    mUsername.setHintTextColor(w().getColor(R.color.disable_light_text));
                }
                // The sign-in control is selected only while both fields hold text. The phone
                // watcher repeats the same rule, so editing either field keeps it current.
                if (mPhoneEt.getText().length() > 0 && mUsername.getText().length() > 0) {
                    mSignInFL.setSelected(true);
                } else {
                    mSignInFL.setSelected(false);
                }
            }
        });

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is right-aligned and typed digits are left-aligned.
                if (mPhoneEt.getText().length() == 0) {
                    mPhoneEt.setHintTextColor(ContextCompat.getColor(r(), R.color.disable_light_text));
                    mPhoneEt.setGravity(Gravity.RIGHT);
                } else {
                    mPhoneEt.setGravity(Gravity.LEFT);
                }
                // For dial code 98 in either form, the number counts as complete at 11 digits
                // starting with 0, or at 10 digits not starting with 0. At that point the keyboard
                // is hidden and focus moves to the sign-in control.
                if (countryCode.equals("+98") || countryCode.equals("98")) {
                    if (t() != null && mPhoneEt.getText().toString().startsWith("0") && mPhoneEt.getText().toString().length() == 11) {
                        hideKeyboard(t());
                        mSignInFL.requestFocus();
                    } else if (!mPhoneEt.getText().toString().startsWith("0") && mPhoneEt.getText().toString().length() == 10) {
                        // This branch does not check t(). hideKeyboard catches any exception, so a
                        // null activity only means the keyboard is not hidden.
                        hideKeyboard(t());
                        mSignInFL.requestFocus();
                    }
                }

                if (mPhoneEt.getText().length() > 0 && mUsername.getText().length() > 0) {
                    mSignInFL.setSelected(true);
                } else {
                    mSignInFL.setSelected(false);
                }
            }
        });

        mUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The name field's Next action moves focus to the phone field and consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mUsername.clearFocus();
                    mPhoneEt.requestFocus();
                    return true;
                }
                return false;
            }
        });

        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action submits through signIn, passing mPhoneEt as the view argument,
                // which signIn does not read.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mPhoneEt.clearFocus();
                    signIn(mPhoneEt);
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void I() {
        super.I();
    }

    @Override
    public void initDefaults() {
        fragmentName = tag;
        layoutId = R.layout.fr_enter_phone;
    }

    @Override
    public void updateTitle() {

    }

    @Override
    public void J() {
        super.J();
    }

    @OnClick
    public void selectCountry(View v) {
        // If x() is null, nothing is shown. If the call throws, the picker is shown with z()
        // instead, under the same tag.
        try {
            if (x() != null) {
                countryPicker.a(x(), "COUNTRY_PICKER");
            }
        } catch (Exception exc) {
            countryPicker.a(z(), "COUNTRY_PICKER");
        }
    }

    @OnClick
    public void signIn(View v) {
        // The network check runs first, so offline taps show error_network without marking empty
        // fields.
        if (!ConnectionUtils.isNetworkAvailable()) {
            showError(a(R.string.error_network));
            return;
        }

        // A visible progress wheel means a request is in flight, so a second tap cannot start
        // another one.
        if (mPhoneEt.getText().length() > 0 && mUsername.getText().length() > 0 && mRegisterPw.getVisibility() != View.VISIBLE) {
            showError(null);
            showLoading();
            String userName = mUsername.getText().toString();
            // Only one leading zero is removed. For example, code 98 and "0" followed by ten
            // digits give "+98" followed by those ten digits.
            String phone = mPhoneEt.getText().toString().replaceAll("^0", "");

            // The plus is added to the field itself, so later checks see countryCode as "+98"
            // rather than "98".
            if (!countryCode.startsWith("+")) {
                countryCode = "+" + countryCode;
            }

            phone = countryCode + phone;
            final RegistrationInfo registrationInfo = new RegistrationInfo(userName, phone);

            Map<String, String> params = new HashMap<>();
            try {
                params.put("name", userName);
                params.put("phone", phone);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            Log.i(tag, "signIn params: " + params.toString());

            // onSuccess reads the first item. Status code 1 moves the listener to step 0 with the
            // entered name and phone, and any other code shows the server's status message.
            new VerificationApi().verify(this, new ResponseCallback<StatusModel>() {
                @Override
                public void onSuccess(ListResponse<StatusModel> response) {
                    hideLoading();
                    StatusModel sm = response.getItems().get(0);
                    if (sm.getStatusCode() != 1) {
                        showError(sm.getStatusMessage());
                    } else {
                        if (listener != null) {
                            listener.onStepChange(0, registrationInfo);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A failure re-enables the controls and shows the error text.
                    hideLoading();
                    Log.w(tag, "verify failed: " + errorCode + " " + errorMessage);
                    showError(errorMessage != null && errorMessage.length() > 0 ? errorMessage : a(R.string.error_network));
                }
            }, params);
        } else {
            // Each empty field gets a red hint and a mandatory-field error. The watchers later
            // restore the hint colour once the field is cleared.
            if (mUsername.getText().length() == 0) {
                mUsername.setHintTextColor(w().getColor(R.color.quite_red));
                mUsername.setError(a(R.string.mandatory_field_txt));
            }

            if (mPhoneEt.getText().length() == 0) {
                mPhoneEt.setHintTextColor(w().getColor(R.color.quite_red));
                mPhoneEt.setError(a(R.string.mandatory_field_txt));
            }
        }
    }

    public void setListener(StepChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Must be paired with hideLoading. Both verify callbacks call it first, which clears the
     * in-flight guard checked in signIn.
     */
    private void showLoading() {
        mRegisterBtn.setVisibility(View.INVISIBLE);
        mRegisterPw.setVisibility(View.VISIBLE);
        mUsername.setEnabled(false);
        mPhoneEt.setEnabled(false);

    }

    private void hideLoading() {
        mRegisterPw.setVisibility(View.INVISIBLE);
        mRegisterBtn.setVisibility(View.VISIBLE);
        mUsername.setEnabled(true);
        mPhoneEt.setEnabled(true);
    }

    /**
     * A null or empty message hides the error view, which is how signIn clears an old error before
     * a new attempt.
     */
    private void showError(String msg) {
        if (msg != null && msg.length() != 0) {
            mErrorTv.setText(msg);
            mErrorTv.setVisibility(View.VISIBLE);
        } else {
            mErrorTv.setVisibility(View.GONE);
        }
    }

    private InputMethodManager inputMethodManager;

    /**
     * Sets the window to keep the soft keyboard hidden, then hides it from whichever view has
     * focus. Any exception is swallowed.
     */
    public void hideKeyboard(Activity activity) {
        try {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception exc) {

        }
    }

    @Override
    public void K() {
        // hideKeyboard fetches the manager again on every call, so dropping the cached reference
        // here loses nothing.
        inputMethodManager = null;
        super.K();
    }
}
