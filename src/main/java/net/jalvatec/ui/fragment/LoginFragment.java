/*
 * Runs a two-step phone sign-in screen. The first panel collects a name, a country dial code and a
 * phone number and sends them to AuthService.register; the second collects a four-digit code and
 * sends it to AuthService.verify. A successful register stores the UserInfo and slides in the
 * verify panel, and a successful verify saves the user through SessionManager and calls the
 * listener's onLoginSuccess. One CountDownTimer controls when the resend link appears. Its ticks
 * and the lifecycle methods share remainingSeconds, which holds seconds while the timer runs and
 * milliseconds when a countdown restarts, with remainingInSeconds telling which.
 */
package net.jalvatec.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.Map;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.api.AuthService;
import net.jalvatec.infrastructure.listener.LogoutListener;
import net.jalvatec.infrastructure.helper.SessionManager;
import net.jalvatec.infrastructure.helper.IntentHelper;
import net.jalvatec.infrastructure.model.ApiResponse;
import net.jalvatec.infrastructure.model.UserInfo;
import net.jalvatec.ui.activity.TwActivity;

/**
 * Implements View.OnKeyListener so it can register itself on the code field in showVerifyPage.
 */
public class LoginFragment extends BaseFragment implements View.OnKeyListener {
    private static final String TAG = "LoginFragment";
    @BindView(R.id.fr_enter_phone_login_ll)
    LinearLayout mLoginLl;
    @BindView(R.id.fr_enter_phone_verify_ll)
    LinearLayout mVerifyLl;
    @BindView(R.id.username_register_et)
    EditText mUsername;
    @BindView(R.id.phone_register_et)
    EditText mPhoneEt;
    @BindView(R.id.code_register_et)
    EditText mCodeEt;
    @BindView(R.id.register_btn)
    TextView mRegisterBtn;
    @BindView(R.id.remaining_time_tv)
    TextView mRemainingTime;
    @BindView(R.id.reverify_link_container_cl)
    ConstraintLayout mRetryLinkContainer;
    @BindView(R.id.edit_verify_tv)
    TextView mVerifyTv;
    @BindView(R.id.verify_send_loading_pw)
    ProgressWheel mVerifyPw;
    @BindView(R.id.register_loading_pw)
    ProgressWheel mRegisterPw;
    @BindView(R.id.resend_sms_loading_pw)
    ProgressWheel mResendSmsPw;
    @BindView(R.id.fr_store_login_tv_1st)
    TextView mSignInTv1;
    @BindView(R.id.country_code_tv)
    TextView mCountryCodeTv;
    @BindView(R.id.country_flag_image_view)
    ImageView mCountryFlagIv;
    @BindView(R.id.login_error_tv)
    TextView mLoginErrorTv;
    @BindView(R.id.verify_error_tv)
    TextView mVerifyErrorTv;
    @BindView(R.id.fr_enter_phone_verify_tv_2nd)
    TextView mVerifyTxt2;
    @BindView(R.id.fr_enter_phone_verify_tv_1st)
    TextView mVerifyTxt1;
    @BindView(R.id.signIn_fm)
    FrameLayout mSignInFL;
    @BindView(R.id.verify_fm)
    FrameLayout mVerifyFl;
    /**
     * Loaded once from the application context when the instance is built. The right pair moves
     * from login to verify in showVerifyPage, and the left pair moves back in showLoginPage.
     */
    private Animation slideLeftEnter = AnimationUtils.loadAnimation(App.getInstance().getContext(), R.anim.slide_left_enter);
    private Animation slideRightEnter = AnimationUtils.loadAnimation(App.getInstance().getContext(), R.anim.slide_right_enter);
    private Animation slideLeftExit = AnimationUtils.loadAnimation(App.getInstance().getContext(), R.anim.slide_left_exit);
    private Animation slideRightExit = AnimationUtils.loadAnimation(App.getInstance().getContext(), R.anim.slide_right_exit);
    private boolean codeRequested;
    private CountDownTimer countdownTimer;
    /**
     * Holds whole seconds after a tick and milliseconds before a countdown starts;
     * remainingInSeconds marks which unit is current. For example, a tick with 42,300 ms left
     * stores 42 and sets the flag.
     */
    private int remainingSeconds;
    private boolean remainingInSeconds;
    /**
     * True while the verify panel is the one shown. It is saved under ShowVerify and read by
     * onResume and onHiddenChanged to reopen that panel without animation.
     */
    private boolean showVerify;
    /**
     * Name and full phone of the pending sign-in, set by setLoginInfo after register succeeds.
     * resendLink sends it again, and sendCode saves it once verification passes.
     */
    private UserInfo loginInfo;
    private LogoutListener listener;
    private com.mukesh.countrypicker.b.a countryPicker;
    /**
     * Dial code, with or without a plus sign. It starts as "+98", the picker listener stores it
     * without the plus, and signIn puts the plus back before building the phone.
     */
    private String countryCode;
    private String countryIso;

    public LoginFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote. A UserInfo is rebuilt only when a phone was
        // saved, and a phone is saved only when loginInfo was set.
        if (savedInstanceState != null) {
            showVerify = savedInstanceState.getBoolean("ShowVerify", false);
            String savedPhone = savedInstanceState.getString("LoginPhone");
            if (savedPhone != null)
                loginInfo = new UserInfo(savedInstanceState.getString("LoginName"), savedPhone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the verify panel without animation on return, restarting the countdown from the
        // value onPause left.
        if (showVerify)
            showVerifyPage(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && showVerify) {
            // The running countdown keeps remainingSeconds in seconds
            if (remainingInSeconds) {
                // For example, 42 seconds left becomes 42000, the millisecond unit that
                // startCountdown hands to CountDownTimer.
                remainingSeconds = remainingSeconds * 1000;
                remainingInSeconds = false;
            }
            showVerifyPage(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View con = inflater.inflate(R.layout.fr_login, container, false);
        // Binds the @BindView fields and @OnClick handlers to this view, so every view access
        // below needs this call first.
        ButterKnife.bind(this, con);
        ((TwActivity) getActivity()).setPageQuery("?_escaped_fragment_=/&webview_mobileapp=true");
        countryPicker = com.mukesh.countrypicker.b.a.a(getString(R.string.select_your_country));
        // The starting country matches the flag_ir image and the label set below; the picker
        // listener replaces all three on a choice.
        countryCode = "+98";
        countryIso = "IR";
        Bundle savedData = getArguments();
        String downloadTitle = "";
        // Arguments may carry a title that replaces the sign-in heading; a missing or empty title
        // leaves the layout text in place.
        if (savedData != null) {
            downloadTitle = savedData.getString("DOWNLOAD_TITLE_BUNDLE_KEY");
        }
        if (downloadTitle != null && downloadTitle.length() > 0) {
            mSignInTv1.setText(downloadTitle);
        }
        mCountryCodeTv.setText("(" + countryIso + ")" + " +98");
        mCountryFlagIv.setImageResource(R.drawable.flag_ir);
        // On a country choice, this updates the flag, keeps the dial code without its plus (e.g.
        // "+44" becomes "44"), keeps the ISO code, shows both in the label and dismisses the
        // picker.
        countryPicker.a(new com.mukesh.countrypicker.c.a() {
            @Override
            public void a(String name, String code, String dialCode, int flagDrawableResID) {
                mCountryFlagIv.setImageResource(flagDrawableResID);
                Log.d(TAG, "onSelectCountry: flagDrawableResID: " + flagDrawableResID);
                countryCode = dialCode.replaceAll("\\+", "");
                countryIso = code;
                mCountryCodeTv.setText("(" + code + ")" + " " + dialCode);
                countryPicker.dismiss();
            }
        });
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits as soon as the field holds exactly four characters. sendCode skips a
                // request while its wheel is visible, so retyping the fourth digit does not stack
                // calls. Clearing the field lands in the else branch.
                if (mCodeEt.getText().length() == 4) {
                    mVerifyFl.setSelected(true);
                    sendCode();
                } else {
                    mVerifyFl.setSelected(false);
                }
            }
        });
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mUsername.getText().length() == 0) {
                    mUsername.setHintTextColor(getResources().getColor(R.color.disable_light_text));
                }
                // The sign-in frame is marked selected only when both fields have text; the phone
                // watcher below applies the same rule.
                if (mPhoneEt.getText().length() > 0 && mUsername.getText().length() > 0) {
                    mSignInFL.setSelected(true);
                } else {
                    mSignInFL.setSelected(false);
                }
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field aligns right to place its hint, and a filled one aligns left for
                // the digits.
                if (mPhoneEt.getText().length() == 0) {
                    mPhoneEt.setHintTextColor(ContextCompat.getColor(getContext(), R.color.disable_light_text));
                    mPhoneEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    mPhoneEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                // A complete Iranian mobile number hides the keyboard
                if (countryCode.equals("+98") || countryCode.equals("98")) {
                    // Two shapes count as complete: eleven characters starting with 0, or ten not
                    // starting with 0. The try swallows any failure, such as there being no
                    // focused view, and focus then moves to the sign-in frame.
                    if (mPhoneEt.getText().toString().startsWith("0") && mPhoneEt.getText().toString().length() == 11) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception ignored) {

                        }
                        mSignInFL.requestFocus();
                    } else if (!mPhoneEt.getText().toString().startsWith("0") && mPhoneEt.getText().toString().length() == 10) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception ignored) {

                        }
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
                // Next moves focus from the name to the phone. Returning false lets the default
                // editor action run as well.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mUsername.clearFocus();
                    mPhoneEt.requestFocus();
                }
                return false;
            }
        });
        mPhoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the phone field submits the form, the same as tapping the sign-in
                // button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mPhoneEt.clearFocus();
                    signIn(mPhoneEt);
                }
                return false;
            }
        });
        // Reads the same key as onCreate, again when the view is rebuilt from saved state.
        if (savedInstanceState != null)
            showVerify = savedInstanceState.getBoolean("ShowVerify", false);
        return con;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ShowVerify", showVerify);
        // Name and phone are written only when a sign-in is pending, so onCreate rebuilds
        // loginInfo only in that case.
        if (loginInfo != null) {
            outState.putString("LoginName", loginInfo.getName());
            outState.putString("LoginPhone", loginInfo.getPhone());
        }
    }

    @SuppressLint("SetTextI18n")
    private void showVerifyPage(boolean animate) {
        // Takes the number from the SessionManager user, not from the loginInfo field. A leading
        // plus is cut before the number goes into the label, as in setLoginInfo.
        UserInfo loginInfo = SessionManager.getInstance().getUserInfo();
        if (loginInfo != null) {
            String phoneNo = String.valueOf(loginInfo.getPhone());
            if (phoneNo.startsWith("+"))
                phoneNo = phoneNo.substring(1, phoneNo.length());
            mVerifyTxt2.setText(phoneNo + "+ وارد نمایید ");
        }
        // Clearing the code field fires its watcher with empty text, which deselects the verify
        // frame.
        resetVerifyFields();
        // Restarts from remainingSeconds, which onPause or onHiddenChanged left in milliseconds.
        startCountdown(remainingSeconds);
        hideResendProgress();
        hideRetryLink();
        // onKey returns false, so this listener leaves every key to the field's own handling.
        mCodeEt.setOnKeyListener(this);
        codeRequested = true;
        // Only a fresh register animates; restores pass false and switch panels instantly.
        if (animate) {
            mVerifyLl.startAnimation(slideRightEnter);
            mLoginLl.startAnimation(slideRightExit);
        }
        mVerifyLl.setVisibility(View.VISIBLE);
        mLoginLl.setVisibility(View.GONE);
        showVerify = true;
    }

    @Override
    public void configureLayout() {
        // Fills the tag and layout id fields that BaseFragment declares.
        fragmentTag = TAG;
        layoutResId = R.layout.fr_enter_phone;
    }

    private void resetVerifyFields() {
        mVerifyErrorTv.setText("");
        mVerifyErrorTv.setVisibility(View.GONE);
        mCodeEt.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored back in milliseconds for the next countdown
        if (remainingInSeconds) {
            remainingSeconds = remainingSeconds * 1000;
            remainingInSeconds = false;
        }
        Log.d(TAG, "onPause: mTimer: " + remainingSeconds);
        // Cancelling stops ticks while paused; onResume builds a new timer from the stored
        // milliseconds.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @OnClick
    public void selectCountry(View view) {
        // Uses the parent fragment manager when there is one; if showing throws, it retries with
        // the child fragment manager.
        try {
            if (getFragmentManager() != null) {
                countryPicker.show(getFragmentManager(), "COUNTRY_PICKER");
            }
        }catch (Exception ignored){
            countryPicker.show(getChildFragmentManager(), "COUNTRY_PICKER");
        }

    }

    @OnClick
    public void signIn(View btn) {
        // Three outcomes: no network shows an error; filled fields with no request running start a
        // register; otherwise each empty field turns its hint red and shows a mandatory-field
        // error. The wheel check blocks a second submit while the first is pending.
        if (!IntentHelper.isNetworkAvailable()) {
            showLoginError(getString(R.string.error_network));
        } else if (mPhoneEt.getText().length() > 0 && mUsername.getText().length() > 0 && mRegisterPw.getVisibility() != View.VISIBLE) {
            showLoginError(null);
            showRegisterProgress();
            final String fullName = mUsername.getText().toString();
            String phone = mPhoneEt.getText().toString();
            // Drops one leading zero and prefixes the dial code with a plus. For example,
            // "0987654321" with code "98" becomes "+98987654321". The plus stays on countryCode
            // for later calls.
            phone = phone.replaceAll("^0", "");
            if (!countryCode.startsWith("+")) {
                countryCode = "+" + countryCode;
            }
            phone = countryCode + phone;
            final UserInfo info = new UserInfo(fullName, phone);
            Map<String, String> params = new HashMap<>();
            try {
                params.put("name", fullName);
                params.put("phone", phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG, "signIn params: " + params.toString());
            // Only the first ApiResult is read. Status 1 means accepted; any other status shows
            // the server message on the login panel. On acceptance the info is stored and the
            // verify panel slides in.
            new AuthService().register(this, new ResponseCallback<net.jalvatec.infrastructure.model.result.ApiResult>() {
                @Override
                public void onSuccess(ApiResponse<net.jalvatec.infrastructure.model.result.ApiResult> result) {
                    hideRegisterProgress();
                    net.jalvatec.infrastructure.model.result.ApiResult apiResult = result.getData().get(0);
                    if (apiResult.getStatus() != 1) {
                        showLoginError(apiResult.getMessage());
                    } else {
                        setLoginInfo(info);
                        showVerifyPage(true);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    hideRegisterProgress();
                    // The message depends on the network state at the time of failure, not on
                    // errorCode.
                    showLoginError(getString(IntentHelper.isNetworkAvailable() ? R.string.error_data : R.string.error_network));
                }
            }, params);
        } else {
            if (mUsername.getText().length() == 0) {
                mUsername.setHintTextColor(getResources().getColor(R.color.tw_red));
                mUsername.setError(getString(R.string.mandatory_field_txt));
            }
            if (mPhoneEt.getText().length() == 0) {
                mPhoneEt.setHintTextColor(getResources().getColor(R.color.tw_red));
                mPhoneEt.setError(getString(R.string.mandatory_field_txt));
            }
        }
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    /**
     * Disables both inputs and swaps the button for the wheel. signIn treats a visible wheel as a
     * request in flight.
     */
    private void showRegisterProgress() {
        mRegisterBtn.setVisibility(View.INVISIBLE);
        mRegisterPw.setVisibility(View.VISIBLE);
        mUsername.setEnabled(false);
        mPhoneEt.setEnabled(false);
    }

    private void hideRegisterProgress() {
        mRegisterPw.setVisibility(View.INVISIBLE);
        mRegisterBtn.setVisibility(View.VISIBLE);
        mUsername.setEnabled(true);
        mPhoneEt.setEnabled(true);
    }

    /**
     * Null or empty hides the error. signIn passes null to clear an old error before a new
     * request.
     */
    private void showLoginError(String error) {
        if (error == null || error.length() == 0) {
            mLoginErrorTv.setVisibility(View.GONE);
        } else {
            mLoginErrorTv.setText(error);
            mLoginErrorTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void resendLink(View btn) {
        // Acts only while the link is visible. The 60-second timer restarts before the request, so
        // if the resend fails, showVerifyError cancels the timer and shows the link again.
        if (btn.getVisibility() == View.VISIBLE) {
            startResendTimer();
            showVerifyError("");
            showResendProgress();
            hideRetryLink();
            Map<String, String> params = new HashMap<>();
            try {
                // Sends again the name and phone that setLoginInfo stored.
                params.put("name", loginInfo.getName());
                params.put("phone", loginInfo.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new AuthService().register(this, new ResponseCallback<net.jalvatec.infrastructure.model.result.ApiResult>() {
                @Override
                public void onSuccess(ApiResponse<net.jalvatec.infrastructure.model.result.ApiResult> result) {
                    hideResendProgress();
                    net.jalvatec.infrastructure.model.result.ApiResult apiResult = result.getData().get(0);
                    // Status 1 changes nothing here; the timer started above keeps running.
                    if (apiResult.getStatus() != 1)
                        showVerifyError(apiResult.getMessage());
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    hideResendProgress();
                    showVerifyError(getString(IntentHelper.isNetworkAvailable() ? R.string.error_data : R.string.error_network));
                }
            }, params);
        }
    }

    @OnClick
    public void editLink(View btn) {
        if (btn.getVisibility() == View.VISIBLE) {
            showLoginPage();
        }
    }

    @OnClick
    public void sendCode() {
        String verifyCode = mCodeEt.getText().toString();
        // Fewer than four characters shows the fixed prompt, which through showVerifyError also
        // stops the timer and shows the retry link. With four or more characters and no verify
        // request running, the code is sent.
        if (verifyCode.length() < 4) {
            showVerifyError("لطفا کد چهار رقمی را وارد کنید");
        } else if (mVerifyPw.getVisibility() != View.VISIBLE) {
            showVerifyError(null);
            showVerifyProgress();
            Map<String, String> params = new HashMap<>();
            try {
                params.put("verify_code", verifyCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG, "sendCode");
            new AuthService().verify(this, new ResponseCallback<net.jalvatec.infrastructure.model.result.ApiResult>() {
                @Override
                public void onSuccess(ApiResponse<net.jalvatec.infrastructure.model.result.ApiResult> result) {
                    net.jalvatec.infrastructure.model.result.ApiResult apiResult = result.getData().get(0);
                    // Status 1 saves the pending user, notifies the listener and stops the timer;
                    // the wheel stays up and the code field stays disabled. Any other status shows
                    // the message, which also brings back the retry link.
                    if (apiResult.getStatus() == 1) {
                        if (loginInfo != null) {
                            SessionManager.getInstance().saveUser(loginInfo.getName(), loginInfo.getPhone());
                        }
                        if (listener != null) {
                            listener.onLoginSuccess();
                        }
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                    } else {
                        showVerifyError(apiResult.getMessage());
                        hideVerifyProgress();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Unlike showVerifyError, this shows text but leaves the timer and the retry
                    // link as they are.
                    showVerifyNetworkError();
                    hideVerifyProgress();
                }
            }, params);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setLoginInfo(UserInfo loginInfo) {
        this.loginInfo = loginInfo;
        String phoneNo = String.valueOf(loginInfo.getPhone());
        if (phoneNo.startsWith("+"))
            phoneNo = phoneNo.substring(1, phoneNo.length());
        mVerifyTxt2.setText(phoneNo + "+ وارد نمایید ");
        startResendTimer();
    }

    /**
     * sendCode treats a visible verify wheel as a request in flight.
     */
    private void showVerifyProgress() {
        mVerifyTv.setVisibility(View.INVISIBLE);
        mVerifyPw.setVisibility(View.VISIBLE);
        setEditTextsEnabled(false, mCodeEt);
    }

    private void hideVerifyProgress() {
        mVerifyPw.setVisibility(View.INVISIBLE);
        mVerifyTv.setVisibility(View.VISIBLE);
        setEditTextsEnabled(true, mCodeEt);
    }

    private void showRemainingTime() {
        mRemainingTime.setVisibility(View.VISIBLE);
    }

    private void hideRemainingTime() {
        mRemainingTime.setVisibility(View.GONE);
    }

    private void showRetryLink() {
        mRetryLinkContainer.setVisibility(View.VISIBLE);
    }

    private void hideRetryLink() {
        mRetryLinkContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies one enabled state to each field passed; with none passed, nothing changes.
     */
    private void setEditTextsEnabled(boolean enable, EditText... views) {
        for (EditText v : views) {
            v.setEnabled(enable);
        }
    }

    private void showResendProgress() {
        mResendSmsPw.setVisibility(View.VISIBLE);
    }

    private void hideResendProgress() {
        mResendSmsPw.setVisibility(View.GONE);
    }

    /**
     * A real message also ends the countdown and shows the retry link so the user can resend at
     * once. Null or empty only hides the error view.
     */
    private void showVerifyError(String error) {
        if (error == null || error.length() == 0) {
            mVerifyErrorTv.setVisibility(View.GONE);
        } else {
            mVerifyErrorTv.setText(error);
            mVerifyErrorTv.setVisibility(View.VISIBLE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            hideRemainingTime();
            showRetryLink();
        }
    }

    private void showVerifyNetworkError() {
        if (IntentHelper.isNetworkAvailable()) {
            mVerifyErrorTv.setText(getResources().getString(R.string.error_data));
        } else {
            mVerifyErrorTv.setText(getResources().getString(R.string.error_network));
        }
        mVerifyErrorTv.setVisibility(View.VISIBLE);
    }

    private void startResendTimer() {
        // 60000 is in milliseconds, the unit startCountdown passes to CountDownTimer.
        remainingSeconds = 60000;
        remainingInSeconds = false;
        startCountdown(remainingSeconds);
    }

    /**
     * Replaces any running timer with one lasting time milliseconds and ticking each second. Each
     * tick stores the whole seconds left, sets remainingInSeconds and rewrites the label; a tick
     * after the fragment is detached cancels the timer instead. A time of 0 finishes at once.
     */
    private void startCountdown(int time) {
        showRemainingTime();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded()) {
                    // Integer division drops the fraction, so 59,999 ms left stores 59.
                    remainingSeconds = (int) (millisUntilFinished / 1000);
                    remainingInSeconds = true;
                    mRemainingTime.setText(getString(R.string.remained_time) + ": " + remainingSeconds + " " + getString(R.string.second));
                } else {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                }
            }

            @Override
            public void onFinish() {
                // With 0 stored, a later showVerifyPage starts a zero-length countdown that
                // finishes right away and shows the retry link.
                remainingSeconds = 0;
                showRetryLink();
                hideRemainingTime();
            }
        }.start();
    }

    private void showLoginPage() {
        // Slides the login panel back in and clears showVerify, so a later resume stays on the
        // login panel.
        mLoginLl.startAnimation(slideLeftEnter);
        mVerifyLl.startAnimation(slideLeftExit);
        mLoginLl.setVisibility(View.VISIBLE);
        mVerifyLl.setVisibility(View.GONE);
        showVerify = false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // On the verify panel, back stops the timer, returns to login and consumes the press.
        // Otherwise it returns false so the host handles the press. The null check covers calls
        // made before the views are bound.
        if (mVerifyLl != null && mVerifyLl.getVisibility() == View.VISIBLE) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            showLoginPage();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onStop() {
        // Stops ticks while the fragment is not visible; showVerifyPage builds a new timer when
        // the fragment returns.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onStop();
    }
}
