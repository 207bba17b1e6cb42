/*
 * Runs the phone-verification step of sign-in. It shows the number a code was sent to, runs a
 * resend countdown, submits the typed code and reports the outcome to a SignInListener. Typing
 * four characters, or tapping the verify frame, calls the view model's verifyCode. A result with
 * status code 1 saves the name and number through AuthService, tracks the sign-in and calls the
 * listener with 1. Resend calls resendSms and restarts a 60-second CountDownTimer; its leftover
 * time lives in remainingSeconds so that onPause can stop the timer and onResume can restart it.
 */
package net.jalvatec.signin.verifyphonenumber.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import lib.core.data.auth.signin.AuthService;
import lib.core.data.auth.signin.model.SignInRequest;
import lib.core.signin.listener.SignInListener;
import net.jalvatec.ui.fragment.BaseFragment;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.StatusEntity;
import net.jalvatec.infrastructure.helper.ContentHelper;
import net.jalvatec.signin.presentation.viewmodel.SignInViewModelFactory;
import net.jalvatec.signin.presentation.viewmodel.VerifyPhoneViewModel;

public class VerifyPhoneFragment extends BaseFragment {
    /**
     * No assignment to these three fields appears here other than the inject call in onCreate,
     * which runs before viewModelFactory is used in onActivityCreated.
     */
    SignInViewModelFactory viewModelFactory;
    AuthService authService;
    AnalyticsTracker sessionManager;
    private VerifyPhoneViewModel viewModel;
    @BindView(R.id.verify_txt_1)
    TextView mVerifyTxt1;

    @BindView(R.id.verify_txt_2)
    TextView mVerifyTxt2;

    @BindView(R.id.remaining_time_tv)
    TextView remainingTimeTextView;

    @BindView(R.id.verify_tv)
    TextView mVerifyTv;

    @BindView(R.id.input_code)
    EditText verificationCodeEditText;

    @BindView(R.id.retry_link_container)
    RelativeLayout mRetryContainer;

    @BindView(R.id.edit_phone_tv)
    TextView editPhoneNumberTextView;

    @BindView(R.id.resend_link_tv)
    TextView mResendLinkTv;

    @BindView(R.id.retry_links_divider)
    View mRetryLinksDivider;

    @BindView(R.id.verify_pw)
    ProgressWheel mVerifyPw;

    @BindView(R.id.resend_sms_pw)
    ProgressWheel mResendSmsPw;

    @BindView(R.id.verify_error_tv)
    TextView mErrorTv;

    @BindView(R.id.verify_fl)
    FrameLayout mVerifyFl;
    private CountDownTimer countDownTimer;
    /**
     * Leftover countdown time: -1 until a countdown starts, milliseconds after
     * startResendCountdown or onPause, seconds once onTick has run, and 0 after onFinish.
     */
    private int remainingSeconds;
    /**
     * True only while remainingSeconds holds seconds; onPause uses it to convert back, so 42
     * becomes 42000.
     */
    private boolean remainingInSeconds;
    /**
     * Null until setPhoneInfo; resendLink reads it directly, so it must be set before resend can
     * be tapped.
     */
    private SignInRequest phoneInfo;
    /**
     * Receives 1 after a successful verification and -1 when the user chooses to edit the number.
     */
    private SignInListener listener;

    //region ui related functions

    private void resetVerifyViews() {
        // Restores the two instruction lines that showErrorMessage hides, clears any error and
        // hides the resend spinner.
        mErrorTv.setVisibility(View.GONE);
        mVerifyTxt1.setVisibility(View.VISIBLE);
        mVerifyTxt2.setVisibility(View.VISIBLE);
        mResendSmsPw.setVisibility(View.GONE);
    }

    /**
     * Applies the same enabled state to each given field; with no fields it does nothing.
     */
    private void setEditTextsEnabled(boolean enabled, EditText... editTexts) {
        for (EditText et : editTexts) {
            et.setEnabled(enabled);
        }
    }

    private void onSendFailed() {
        showRetryOptions();
    }

    /**
     * A Resource that is neither SuccessResource nor ErrorResource leaves the screen unchanged.
     */
    private void handleResendResult(Resource<StatusEntity> resource) {
        if (resource instanceof SuccessResource) {
            handleResendSuccess(((SuccessResource<StatusEntity>) resource));
        } else if (resource instanceof ErrorResource) {
            onSendFailed();
        }
    }

    private void handleResendSuccess(SuccessResource<StatusEntity> resource) {
        StatusEntity entity = resource.getData();
        // Code 1 is the only value treated as success. It restarts the countdown from 60 seconds
        // and replaces the timer resendLink already started.
        if (entity.getCode() == 1) {
            startResendCountdown();
        } else {
            showErrorMessage(entity.getMessage());
            showRetryOptions();
        }
    }

    private void showVerifyFailure() {
        showNetworkError();
        resetVerifyButton();
    }

    /**
     * An ErrorResource shows a data or network error and re-enables code entry.
     */
    private void handleVerifyResult(Resource<StatusEntity> resource) {
        if (resource instanceof SuccessResource) {
            handleVerifySuccess(((SuccessResource<StatusEntity>) resource));
        } else if (resource instanceof ErrorResource) {
            showVerifyFailure();
        }
    }

    private void handleVerifySuccess(SuccessResource<StatusEntity> resource) {
        StatusEntity entity = resource.getData();
        // Credentials are saved and the sign-in tracked only when phoneInfo is set, but the
        // listener is still called with 1 even if phoneInfo is null.
        if (entity.getCode() == 1) {
            if (phoneInfo != null) {
                authService.saveCredentials(phoneInfo.getName(), phoneInfo.getPhoneNumber());
                sessionManager.trackSignIn();
            }
            if (listener != null) {
                listener.onSignIn(1, phoneInfo);
            }
        } else {
            // Any other code shows the server's message and the retry links, and unlocks the code
            // field.
            showErrorMessage(entity.getMessage());
            showRetryOptions();
            resetVerifyButton();
        }
    }

    private void startResendCountdown() {
        // 60000 is milliseconds, or 60 seconds, so the flag is cleared to mark the value as not
        // yet in seconds.
        remainingSeconds = 60000;
        remainingInSeconds = false;
        startCountdown(remainingSeconds);
    }
    //endregion

    public void initViews() {

    }

    public void initObservers() {

    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    private void resetVerifyButton() {
        mVerifyPw.setVisibility(View.INVISIBLE);
        mVerifyTv.setVisibility(View.VISIBLE);
        setEditTextsEnabled(true, verificationCodeEditText);
    }

    /**
     * Shows the edit-number link but hides the resend link and its divider, so while a countdown
     * runs only editing is offered.
     */
    private void showRetryOptions() {
        remainingTimeTextView.setVisibility(View.VISIBLE);
        mResendSmsPw.setVisibility(View.GONE);
        mRetryContainer.setVisibility(View.VISIBLE);
        mResendLinkTv.setVisibility(View.GONE);
        mRetryLinksDivider.setVisibility(View.GONE);
        editPhoneNumberTextView.setVisibility(View.VISIBLE);
    }

    private void showNetworkError() {
        // The fragment may be detached when a result arrives, and requireContext and getResources
        // throw in that state.
        if (getActivity() != null && isAdded()) {
            // With a network available, the failure is reported as a data error; otherwise it is
            // reported as a network error.
            if (ContentHelper.isNetworkAvailable(requireContext())) {
                mErrorTv.setText(getResources().getString(R.string.error_data));
            } else {
                mErrorTv.setText(getResources().getString(R.string.error_network));
            }

            mErrorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message takes the place of the two instruction lines; resetVerifyViews shows them again.
     */
    private void showErrorMessage(String message) {
        mErrorTv.setText(message);
        mErrorTv.setVisibility(View.VISIBLE);
        mVerifyTxt1.setVisibility(View.GONE);
        mVerifyTxt2.setVisibility(View.GONE);
    }

    /**
     * Locks the code field while the request runs. sendVerificationCode checks this spinner's
     * visibility to skip duplicate submissions.
     */
    private void showVerifyProgress() {
        mVerifyTv.setVisibility(View.INVISIBLE);
        mVerifyPw.setVisibility(View.VISIBLE);
        setEditTextsEnabled(false, verificationCodeEditText);
    }

    private void showCountdown() {
        mRetryContainer.setVisibility(View.INVISIBLE);
        mResendSmsPw.setVisibility(View.GONE);
        remainingTimeTextView.setVisibility(View.VISIBLE);
    }

    private void showResendProgress() {
        mResendSmsPw.setVisibility(View.VISIBLE);
        mRetryContainer.setVisibility(View.INVISIBLE);
    }

    private void showResendLink() {
        remainingTimeTextView.setVisibility(View.INVISIBLE);
        mResendSmsPw.setVisibility(View.GONE);
        mRetryContainer.setVisibility(View.VISIBLE);
        mRetryLinksDivider.setVisibility(View.INVISIBLE);
        mResendLinkTv.setVisibility(View.VISIBLE);
        editPhoneNumberTextView.setVisibility(View.VISIBLE);
    }

    /**
     * remained is in milliseconds. Any running timer is cancelled first so that only one ticks,
     * and ticks come every 1000 ms.
     */
    private void startCountdown(int remained) {
        showCountdown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remained, 1000) {
            @Override
            public void onTick(long l) {
                // getString throws when the fragment is detached, so ticks are ignored then.
                if (getActivity() != null && isAdded()) {
                    // Stores whole seconds, so 42900 ms left becomes 42, and sets the flag so
                    // onPause knows to multiply back.
                    remainingSeconds = (int) (l / 1000);
                    remainingInSeconds = true;
                    String time = getString(R.string.remained_time) + ": " + ContentHelper.localizeDigits(remainingSeconds + "") + " " + getString(R.string.second);
                    remainingTimeTextView.setText(time);
                }
            }

            @Override
            public void onFinish() {
                // Zero makes onResume show the resend link instead of restarting the timer.
                remainingSeconds = 0;
                showResendLink();
            }
        };
        countDownTimer.start();
    }

    /**
     * Drops the timer and hides its label; remainingSeconds keeps its last value.
     */
    private void cancelCountdown() {
        remainingTimeTextView.setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //region public functions
    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    /**
     * Moves a leading plus to after the digits, so "+15550100" is shown as "15550100+" followed by
     * fixed text, and starts a fresh 60-second countdown on each call. It writes to mVerifyTxt2,
     * so the views must already be bound.
     */
    public void setPhoneInfo(SignInRequest phoneInfo) {
        this.phoneInfo = phoneInfo;
        String phone = String.valueOf(phoneInfo.getPhoneNumber());
        StringBuilder builder = new StringBuilder();
        if (phone.startsWith("+")) {
            phone = phone.substring(1);
        }
        builder.append(phone);
        builder.append("+ وارد نمایید ");
        mVerifyTxt2.setText(builder.toString());
        startResendCountdown();
    }
    //endregion

    //region bind events

    @OnClick(R.id.edit_phone_tv)
    void editLink(View view) {
        // Clears the entered code and the error before handing control back through the listener
        // with -1; clearing the text also deselects the verify frame through the text watcher.
        if (view.getVisibility() == View.VISIBLE && listener != null) {
            verificationCodeEditText.setText("");
            mErrorTv.setText("");
            mErrorTv.setVisibility(View.GONE);
            listener.onSignIn(-1, phoneInfo);
        }

    }

    //endregion

    //region lifecycle callbacks

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after onCreate's injection; the click handlers that call viewModel rely on
        // this having run.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VerifyPhoneViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        // The retained instance keeps the timer state across configuration changes; -1 marks that
        // no countdown has run yet.
        setRetainInstance(true);
        remainingSeconds = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone, container, false);
        ButterKnife.bind(this, view);
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters highlights the verify frame and submits automatically;
                // any other length clears the highlight.
                if (s.toString().length() == 4) {
                    mVerifyFl.setSelected(true);
                    sendVerificationCode();
                } else {
                    mVerifyFl.setSelected(false);
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // back to milliseconds so the timer can be restarted in onResume
        if (remainingInSeconds) {
            remainingSeconds = remainingSeconds * 1000;
            remainingInSeconds = false;
        }
        // Only stops the timer and keeps the reference; startCountdown cancels it again before
        // replacing it on resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (phoneInfo != null) {
            String phone = phoneInfo.getPhoneNumber();
            if (phone.startsWith("+")) {
                phone = phone.substring(1);
            }
            phone = phone + '+' + getString(R.string.enter_str);
            mVerifyTxt2.setText(phone);
        }
        // Only a positive leftover, which is in milliseconds after onPause, restarts the timer; -1
        // and 0 both show the resend link.
        if (remainingSeconds != -1 && remainingSeconds > 0) {

            showCountdown();

            startCountdown(remainingSeconds);

        } else {

            showResendLink();
        }
    }

    //endregion

    //region bind events

    @OnClick(R.id.resend_link_tv)
    void resendLink(View view) {
        // The countdown is restarted before the request is sent. If the request fails,
        // showRetryOptions leaves that countdown label visible beside the edit link.
        if (view.getVisibility() == View.VISIBLE) {
            cancelCountdown();
            resetVerifyViews();
            startResendCountdown();
            showResendProgress();
            viewModel.resendSms(phoneInfo.getName(), phoneInfo.getPhoneNumber()).observe(getViewLifecycleOwner(), this::handleResendResult);
        }
    }

    @OnClick(R.id.verify_fl)
    void sendVerificationCode() {
        String enteredCode = verificationCodeEditText.getText().toString();
        // Reached from a tap with fewer than four characters; it shows a fixed prompt and the
        // retry options instead of sending.
        if (enteredCode.length() < 4) {
            showErrorMessage("لطفا کد چهار رقمی را وارد کنید");
            showRetryOptions();

        } else if (mVerifyPw.getVisibility() != View.VISIBLE) {
            resetVerifyViews();
            showVerifyProgress();
            // Observing with the view lifecycle owner stops delivery once the fragment's view is
            // destroyed.
            viewModel.verifyCode(enteredCode).observe(getViewLifecycleOwner(), this::handleVerifyResult);
        }
    }
    //endregion
}
