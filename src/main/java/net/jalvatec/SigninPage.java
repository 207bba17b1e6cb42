/*
 * Runs a two-step phone sign-in inside one activity: a form for name, country code and phone, then
 * a form for a four-digit verification code, swapped with slide animations. attemptSignin
 * validates the first form and calls UserApis.signin, whose callback goes through
 * updateSiginStatus; on SUCCESS that calls showVerifyForm, which starts a 60-second resend
 * countdown and reveals the code form. Typing the fourth digit, or pressing the verify button,
 * runs attemptVerify, and its result reaches updateVerifyStatus, which on success stores the user
 * info, logs a login event and closes the activity. A resend flag is threaded through these calls
 * so a resend keeps the code form showing and sends errors to its error text.
 */
package net.jalvatec;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Status;
import net.jalvatec.webservices.UserApis;

public class SigninPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in onCreate: ARG_MESSAGE is the help text shown above the form,
     * ARG_SKIPPABLE chooses how the back button behaves.
     */
    public static final String ARG_MESSAGE = "MSG";
    public static final String ARG_SKIPPABLE = "SKP";

    /**
     * Codes compared with Status.getCode(); ERROR_CONNECTING is also built locally for empty
     * responses and transport errors.
     */
    public static final int ERROR_CONNECTING = -1;
    public static final int SUCCESS = 1;

    /**
     * initiatedVerify makes sure the code watcher is added only once; doubleBackToExitPressedOnce
     * is true during the two seconds after a first back press.
     */
    private boolean initiatedVerify = false,
            skippable = false,
            doubleBackToExitPressedOnce = false;

    /**
     * mPhone first holds the local number, and once validation passes it is overwritten with
     * country code plus number, the value sent to the server and later stored.
     */
    private String mName, mPhone, mCode;
    private EditText mNameEt, mPhoneEt, mPhoneCodeEt, mCodeEt;
    private TextView mRmTimeText, mVerifyError;
    private LinearLayout signinLayout, verifyLayout;
    private CountDownTimer mResendTimer;

    /**
     * Loaded from TW.context as field initializers, so they exist before onCreate runs; each form
     * swap reuses these four instances.
     */
    private Animation slideLeftAnimEnter = AnimationUtils.loadAnimation(TW.context, R.anim.slide_left_enter);
    private Animation slideRightAnimEnter = AnimationUtils.loadAnimation(TW.context, R.anim.slide_right_enter);
    private Animation slideLeftAnimExit = AnimationUtils.loadAnimation(TW.context, R.anim.slide_left_exit);
    private Animation slideRightAnimExit = AnimationUtils.loadAnimation(TW.context, R.anim.slide_right_exit);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.signin_page);

        // Object references
        signinLayout = (LinearLayout) findViewById(R.id.signin_container);
        verifyLayout = (LinearLayout) findViewById(R.id.verify_container);
        mPhoneEt = (EditText) findViewById(R.id.input_phone);
        mPhoneCodeEt = (EditText) findViewById(R.id.input_phone_code);
        mNameEt = (EditText) findViewById(R.id.input_name);
        mCodeEt = (EditText) findViewById(R.id.input_code);
        mRmTimeText = (TextView) findViewById(R.id.remained_time);
        mVerifyError = (TextView) findViewById(R.id.verify_error);

        // Help message
        String msg = getIntent().getStringExtra(ARG_MESSAGE);
        // When the extra is absent this defaults to true, so back behaves normally unless the
        // caller passes false.
        skippable = getIntent().getBooleanExtra(ARG_SKIPPABLE, true);
        ((TextView) findViewById(R.id.signin_help)).setText(msg);

        // Add listeners
        findViewById(R.id.signin_send).setOnClickListener(this);
        findViewById(R.id.verify_send).setOnClickListener(this);
        findViewById(R.id.resend_btn).setOnClickListener(this);
        findViewById(R.id.edit_phone).setOnClickListener(this);
        mVerifyError.setOnClickListener(this);
        mRmTimeText.setOnClickListener(this);

        mPhoneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps a leading "+" in the country code field: if the text no longer starts with
                // it, the whole field is reset to "+", so anything typed without the sign is
                // dropped. The reset re-triggers this watcher, but "+" passes the check, so it
                // stops there.
                if (!s.toString().startsWith("+")){
                    mPhoneCodeEt.setText("+");
                    // Moves the cursor after the "+" so further typing lands behind it.
                    Selection.setSelection(mPhoneCodeEt.getText(), mPhoneCodeEt.getText().length());
                }
            }
        });
    }

    /**
     * Called after every successful sign-in; resend is true when the request came from the resend
     * button, which leaves the code form in place.
     */
    private void showVerifyForm(boolean resend) {
        // Without this guard every successful send or resend would add another watcher, and one
        // fourth digit would fire attemptVerify several times.
        if (!initiatedVerify) {
            mCodeEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when the length becomes exactly 4, so a fifth character or a
                    // deletion back to 3 sends nothing.
                    if (mCodeEt.getText().length() == 4) {
                        attemptVerify();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            initiatedVerify = true;
        }

        mVerifyError.setText("");
        mRmTimeText.setVisibility(View.VISIBLE);
        findViewById(R.id.retry_container).setVisibility(View.GONE);
        // A 60-second resend countdown that ticks each second. The retry controls appear only when
        // it finishes. Each call cancels any earlier timer and starts a new one.
        if (mResendTimer != null) mResendTimer.cancel();
        mResendTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, e.g. 59400 ms remaining displays 59.
                mRmTimeText.setText(getString(R.string.remained_time) + ": " + millisUntilFinished / 1000 + " "
                        + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                mRmTimeText.setVisibility(View.GONE);
                findViewById(R.id.retry_container).setVisibility(View.VISIBLE);
            }
        }.start();

        // Only the first send swaps forms and fills the help text; a resend just restarts the
        // countdown on the form already showing.
        if (!resend) {
            // mPhone already carries the country code here, since attemptSignin prefixes it before
            // the request.
            String helpText = String.format(getString(R.string.verify_help), mPhone);
            ((TextView) findViewById(R.id.verify_help)).setText(helpText);
            verifyLayout.startAnimation(slideRightAnimEnter);
            signinLayout.startAnimation(slideRightAnimExit);
            verifyLayout.setVisibility(View.VISIBLE);
            signinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the slide; the resend timer keeps running, so returning to the code form later
     * shows its current state.
     */
    private void showSigninForm() {
        signinLayout.startAnimation(slideLeftAnimEnter);
        verifyLayout.startAnimation(slideLeftAnimExit);
        signinLayout.setVisibility(View.VISIBLE);
        verifyLayout.setVisibility(View.GONE);
    }

    private void attemptSignin(final boolean resend) {
        // Reset errors.
        mNameEt.setError(null);
        mPhoneEt.setError(null);
        mPhoneCodeEt.setError(null);
        ((TextView) findViewById(R.id.signin_error)).setText("");

        // Store values at the time of the login attempt.
        mName = mNameEt.getText().toString();
        // Drops one leading zero and writes it back to the field, e.g. "0712345" becomes "712345";
        // a second zero is kept.
        if (mPhoneEt.getText().toString().startsWith("0")) mPhoneEt.setText(mPhoneEt.getText().toString().substring(1));
        mPhone = mPhoneEt.getText().toString();

        // Includes the "+" the watcher keeps, so a length of 0 or 1 means no digits were entered.
        String mCountryCode = mPhoneCodeEt.getText().toString();

        boolean cancel = false;
        // Checks run in the order name, phone, country code, so focus goes to the last of these
        // that failed.
        View focusView = null;

        // Check that a name was entered.
        if (TextUtils.isEmpty(mName)) {
            mNameEt.setError(getString(R.string.error_field_required));
            focusView = mNameEt;
            cancel = true;
        }

        // Check that a phone was entered.
        if (TextUtils.isEmpty(mPhone)) {
            mPhoneEt.setError(getString(R.string.error_field_required));
            focusView = mPhoneEt;
            cancel = true;
        }

        // Check that a country code was entered.
        if (mCountryCode.length() <= 1) {
            mPhoneCodeEt.setError(getString(R.string.error_country_code));
            focusView = mPhoneCodeEt;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt sign-in and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Store values at the time of the login attempt.
            mPhone = mCountryCode + mPhone;
            // A resend runs from the code form, so it uses that form's progress bar and button;
            // updateSiginStatus undoes whichever pair was chosen here.
            if (!resend) {
                findViewById(R.id.signin_pbar).setVisibility(View.VISIBLE);
                findViewById(R.id.signin_send).setEnabled(false);
            } else {
                findViewById(R.id.resend_pbar).setVisibility(View.VISIBLE);
                findViewById(R.id.resend_btn).setEnabled(false);
            }

            // A null or empty response maps to ERROR_CONNECTING with no message, a transport error
            // to ERROR_CONNECTING with the server message; parameters are passed as name/value
            // pairs.
            new UserApis().signin(this, new ResultApiCallback<Status>() {
                @Override
                public void onSuccess(ApiDto<Status> webServiceDto) {
                    if (webServiceDto != null && webServiceDto.getData().size() != 0) {
                        updateSiginStatus(webServiceDto.getData().get(0), resend);
                    } else {
                        updateSiginStatus(new Status(ERROR_CONNECTING, null), resend);
                    }
                }

                @Override
                public void onError(int statusCode, String message) {
                    updateSiginStatus(new Status(ERROR_CONNECTING, message), resend);
                }
            }, "name", mName, "phone", mPhone);
        }
    }

    /**
     * The button can be pressed with fewer digits, so the length is checked here as well as in the
     * watcher.
     */
    private void attemptVerify() {
        mVerifyError.setText("");

        boolean cancel = false;
        mCode = mCodeEt.getText().toString();

        // Check for a valid code.
        if (mCode.length() != 4) {
            mVerifyError.setText(getString(R.string.error_verify_code));
            cancel = true;
        }

        if (!cancel) {
            findViewById(R.id.verify_pbar).setVisibility(View.VISIBLE);
            findViewById(R.id.verify_send).setEnabled(false);

            new UserApis().verify(this, new ResultApiCallback<Status>() {
                @Override
                public void onSuccess(ApiDto<Status> webServiceDto) {
                    if (webServiceDto != null && webServiceDto.getData().size() != 0) {
                        updateVerifyStatus(webServiceDto.getData().get(0));
                    } else {
                        updateVerifyStatus(new Status(ERROR_CONNECTING, null));
                    }
                }

                @Override
                public void onError(int statusCode, String message) {
                    updateVerifyStatus(new Status(ERROR_CONNECTING, message));
                }
            }, "verify_code", mCode);
        }
    }

    /**
     * First re-enables the control that attemptSignin disabled for the same resend flag. A failure
     * message goes to the error text of whichever form is visible.
     */
    private void updateSiginStatus(Status status, boolean resend) {
        if (!resend) {
            findViewById(R.id.signin_pbar).setVisibility(View.INVISIBLE);
            findViewById(R.id.signin_send).setEnabled(true);
        } else {
            findViewById(R.id.resend_pbar).setVisibility(View.INVISIBLE);
            findViewById(R.id.resend_btn).setEnabled(true);
        }
        if (status.getCode() == SUCCESS) {
            showVerifyForm(resend);
        } else {
            ((TextView) findViewById(resend ? R.id.verify_error : R.id.signin_error)).setText(status.getMessage());
        }
    }

    private void updateVerifyStatus(Status status) {
        findViewById(R.id.verify_pbar).setVisibility(View.GONE);
        findViewById(R.id.verify_send).setEnabled(true);

        // The timer is cancelled before finishing so its ticks and onFinish stop touching this
        // activity's views.
        if (status.getCode() == SUCCESS) {
            Utils.setUserInfo(mName, mPhone);
            TwAnalytics.loginEvent();
            if (mResendTimer != null) mResendTimer.cancel();
            finish();
        }

        // Runs on success too, showing whatever message came with the status.
        mVerifyError.setText(status.getMessage());
    }

    @Override
    public void onClick(View view) {
        // mVerifyError and mRmTimeText are registered as click targets but have no case, so clicks
        // on them do nothing.
        switch (view.getId()) {
            case R.id.verify_send:
                attemptVerify();
                break;
            case R.id.signin_send:
                attemptSignin(false);
                break;
            case R.id.resend_btn:
                attemptSignin(true);
                break;
            case R.id.edit_phone:
                showSigninForm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // When skippable, back leaves this screen normally. Otherwise a first press shows a
            // toast and opens a two-second window; a second press inside it, or any press while
            // the fragment back stack is not empty, marks the app exited, goes home, and finishes
            // both the main activity and this one.
            if (skippable) {
                super.onBackPressed();
            } else {
                if (doubleBackToExitPressedOnce || getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    TW.isExited = true;
                    Utils.gotoHome();
                    TwSingleton.getInstance(TW.context).getMainActivity().finish();
                    finish();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                UtilsUi.showAToast(getString(R.string.backpressed_exit_message), this, Toast.LENGTH_SHORT);

                // Closes the double-press window after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        } catch (NullPointerException npe) {

        }
    }
}
