/*
 * Drives the screen where a user enters a four-digit SMS code for a registration phone number. It
 * sends the code to VerificationApi, saves the account on success and reports step changes to a
 * StepChangeListener. A one-minute resend countdown switches the bottom area between a
 * remaining-time label, the retry links and a progress wheel. timerValue carries the remaining
 * time across pause and resume: ticks store it in seconds, and pausing converts it back to
 * milliseconds. setRegistrationInfo must be called after the view is bound, because it writes to a
 * view and starts the countdown.
 */
package net.jalvatec.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.Map;

import net.jalvatec.R;
import net.jalvatec.data.api.model.common.ListResponse;
import net.jalvatec.data.api.model.common.RegistrationInfo;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.api.VerificationApi;
import net.jalvatec.infrastructure.listener.StepChangeListener;
import net.jalvatec.infrastructure.helper.AccountStore;
import net.jalvatec.infrastructure.helper.ConnectionUtils;
import net.jalvatec.infrastructure.model.register.StatusModel;

public class VerifyFragment extends BaseFragment {

	private static final String TAG = "VerifyFragment";

	@BindView(R.id.input_code)
	EditText mCodeEt;
	@BindView(R.id.verify_error_tv)
	TextView mErrorTv;
	@BindView(R.id.remaining_time_tv)
	TextView mRemainingTime;
	@BindView(R.id.verify_txt_1)
	TextView mVerifyTxt1;
	@BindView(R.id.verify_txt_2)
	TextView mVerifyTxt2;
	@BindView(R.id.edit_phone_tv)
	TextView mEditPhoneTv;
	@BindView(R.id.resend_link_tv)
	TextView mResendLinkTv;
	@BindView(R.id.verify_tv)
	TextView mVerifyTv;
	@BindView(R.id.verify_pw)
	ProgressWheel mVerifyPw;
	@BindView(R.id.resend_sms_pw)
	ProgressWheel mResendSmsPw;
	@BindView(R.id.retry_link_container)
	RelativeLayout mRetryContainer;
	@BindView(R.id.verify_fl)
	FrameLayout mVerifyFl;
	@BindView(R.id.retry_links_divider)
	View mRetryLinksDivider;

	/**
	 * Holds milliseconds or whole seconds, as timerValueInSeconds says; -1 means no countdown has
	 * run, 0 means one has finished.
	 */
	private int timerValue;
	/**
	 * Set by every tick and cleared when a fresh countdown starts or when pausing converts the
	 * value back to milliseconds.
	 */
	private boolean timerValueInSeconds;
	private CountDownTimer timer;
	private StepChangeListener listener;

	/**
	 * Supplies the name and phone for resend requests, the saved account and both listener calls.
	 */
	private RegistrationInfo verifyModel;

	// Fragment onCreate
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		d(true);
		Log.d(TAG, "onCreate: ");
		// With -1 the first resume shows the retry links, unless setRegistrationInfo has already
		// started a countdown.
		timerValue = -1;
	}

	// Fragment onCreateView
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fr_verify_code, container, false);
		ButterKnife.bind(this, root);
		mCodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Exactly four characters submit at once and select the verify button; any other
				// length, such as deleting back to three, unselects it.
				if (mCodeEt.getText().length() == 4) {
					mVerifyFl.setSelected(true);
					sendCode();
				} else {
					mVerifyFl.setSelected(false);
				}
			}
		});

		return root;
	}

	@Override
	public void onDestroyView() {

	}

	@Override
	public void onDestroy() {

	}

	// Fragment onResume
	@Override
	public void I() {
		super.I();
		Log.d(TAG, "onResume: ");

		if (verifyModel != null) {
			String enterStr = a(R.string.enter_str);
			// The leading plus is moved to the end, so "+123" becomes "123+" followed by the entry
			// text.
			String phone = String.valueOf(verifyModel.getPhone());
			if (phone.startsWith("+")) {
				phone = phone.substring(1, phone.length());
			}
			phone += "+" + enterStr;
			mVerifyTxt2.setText(phone);
		}

		// Zero or negative values, including -1 before any countdown, fall through to the
		// retry links.
		if (timerValue != -1 && timerValue > 0) {
			showRemainingTime();
			// The pause step has already converted the value to milliseconds, so 42 seconds left
			// resumes as 42000.
			startCountdown(timerValue);
		} else {
			showRetryLinks();
		}
	}

	// Fragment onPause; the running timer keeps seconds, the countdown is restarted from milliseconds
	@Override
	public void J() {
		super.J();
		// Example: a tick at 42500 ms stored 42, and this restores 42000 for the next resume.
		if (timerValueInSeconds) {
			timerValue = timerValue * 1000;
			timerValueInSeconds = false;
		}
		Log.d(TAG, "onPause: mTimerValue: " + timerValue);
		// Cancelling stops further ticks, so they cannot overwrite the converted value with
		// seconds.
		if (timer != null) {
			timer.cancel();
		}
	}

	// Fragment onSaveInstanceState
	@Override
	public void e(Bundle state) {
		super.e(state);
		Log.d(TAG, "onSaveInstanceState: ");
	}

	@OnClick(R.id.resend_link_tv)
	public void resendLink(View view) {
		// Clicks on a hidden link are ignored; the retry state sets the resend link to GONE.
		if (view.getVisibility() == View.VISIBLE) {
			stopCountdown();
			hideError();
			// The new 60-second countdown starts before the request, and the spinner from
			// showResendProgress then hides the retry container.
			restartCountdown();
			showResendProgress();
			VerificationApi api = new VerificationApi();

			Map<String, String> params = new HashMap<>();
			// If filling the map throws, the stack trace is printed and the request still goes out
			// with the entries added so far.
			try {
				params.put("name", verifyModel.getName());
				params.put("phone", verifyModel.getPhone());
			} catch (Exception e) {
				e.printStackTrace();
			}
			api.resendCode(this, new ResponseCallback<StatusModel>() {
				@Override
				public void onSuccess(ListResponse<StatusModel> response) {
					StatusModel model = response.getItems().get(0);

					// Status code 1 means the resend was accepted; any other code shows the server
					// message and the retry state.
					if (model.getStatusCode() != 1) {
						showError(model.getStatusMessage());
						showRetryState();
					} else {
						restartCountdown();
					}
				}

				@Override
				public void onError(int errorCode, String message) {
					showRetryState();
				}
			}, params);

		}
	}

	@OnClick(R.id.edit_phone_tv)
	public void editLink(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			if (listener != null) {
				// Clearing the field also runs the text watcher, which unselects the verify
				// button.
				mCodeEt.setText("");
				mErrorTv.setText("");
				mErrorTv.setVisibility(View.GONE);
				// This passes -1 as the step; a verified code passes 1.
				listener.onStepChanged(-1, verifyModel);
			}
		}
	}

	@OnClick(R.id.verify_fl)
	public void sendCode() {
		String code = mCodeEt.getText().toString();
		// Shorter codes are rejected locally; longer ones reach the server.
		if (code.length() < 4) {
			showError("لطفا کد چهار رقمی را وارد کنید");
			showRetryState();
		} else if (mVerifyPw.getVisibility() != View.VISIBLE) {
			hideError();
			showLoading();

			Map<String, String> params = new HashMap<>();
			try {
				params.put("verify_code", code);
			} catch (Exception e) {
				e.printStackTrace();
			}

			VerificationApi api = new VerificationApi();
			api.verifyCode(this, new ResponseCallback<StatusModel>() {
				@Override
				public void onSuccess(ListResponse<StatusModel> response) {
					StatusModel model = response.getItems().get(0);

					// On status 1 the account is saved before the listener is told, and loading
					// stays on; only the failure paths restore the button and the input.
					if (model.getStatusCode() == 1) {

						if (verifyModel != null) {
							AccountStore.saveAccount(t(), verifyModel.getName(), verifyModel.getPhone());
						}
						if (listener != null) {
							listener.onStepChanged(1, verifyModel);
						}
					} else {
						showError(model.getStatusMessage());
						showRetryState();
						hideLoading();
					}
				}

				@Override
				public void onError(int errorCode, String message) {
					// Unlike a rejected code, a failed call leaves the instruction texts visible
					// and the retry area unchanged.
					showNetworkError();
					hideLoading();
				}
			}, params);
		}
	}

	/**
	 * Writes straight to mVerifyTxt2, so the view must already be bound; it also starts a full
	 * 60-second countdown.
	 */
	public void setRegistrationInfo(RegistrationInfo verifyModel) {
		this.verifyModel = verifyModel;
		String enterStr = "وارد نمایید ";
		String phone = String.valueOf(this.verifyModel.getPhone());
		if (phone.startsWith("+")) {
			phone = phone.substring(1, phone.length());
		}
		// Here a space and a fixed string follow the plus, while onResume appends a string
		// resource with no space, so the text can change on the next resume.
		phone += "+ " + enterStr;
		mVerifyTxt2.setText(phone);
		restartCountdown();
	}

	public void setListener(StepChangeListener listener) {
		this.listener = listener;
	}

	private void showLoading() {
		mVerifyTv.setVisibility(View.INVISIBLE);
		mVerifyPw.setVisibility(View.VISIBLE);
		// The field stays locked while the request runs, so the submitted code cannot change
		// underneath it.
		setInputsEnabled(false, mCodeEt);
	}

	private void hideLoading() {
		mVerifyPw.setVisibility(View.INVISIBLE);
		mVerifyTv.setVisibility(View.VISIBLE);
		setInputsEnabled(true, mCodeEt);
	}

	private void showRemainingTime() {
		mRetryContainer.setVisibility(View.INVISIBLE);
		mResendSmsPw.setVisibility(View.GONE);
		mRemainingTime.setVisibility(View.VISIBLE);
	}

	private void showRetryLinks() {
		mRemainingTime.setVisibility(View.INVISIBLE);
		mResendSmsPw.setVisibility(View.GONE);
		mRetryContainer.setVisibility(View.VISIBLE);
		mRetryLinksDivider.setVisibility(View.INVISIBLE);
		mResendLinkTv.setVisibility(View.VISIBLE);
		mEditPhoneTv.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the countdown label and the edit link but hides the resend link, so resending is
	 * offered again only after the countdown finishes.
	 */
	private void showRetryState() {
		mRemainingTime.setVisibility(View.VISIBLE);
		mResendSmsPw.setVisibility(View.GONE);
		mRetryContainer.setVisibility(View.VISIBLE);
		mResendLinkTv.setVisibility(View.GONE);
		mRetryLinksDivider.setVisibility(View.GONE);
		mEditPhoneTv.setVisibility(View.VISIBLE);
	}

	private void setInputsEnabled(boolean enabled, EditText... editTexts) {
		for (EditText editText : editTexts) {
			editText.setEnabled(enabled);
		}
	}

	private void showResendProgress() {
		mResendSmsPw.setVisibility(View.VISIBLE);
		mRetryContainer.setVisibility(View.INVISIBLE);
	}

	private void showError(String msg) {
		mErrorTv.setText(msg);
		mErrorTv.setVisibility(View.VISIBLE);
		mVerifyTxt1.setVisibility(View.GONE);
		mVerifyTxt2.setVisibility(View.GONE);
	}

	private void hideError() {
		mErrorTv.setVisibility(View.GONE);
		mVerifyTxt1.setVisibility(View.VISIBLE);
		mVerifyTxt2.setVisibility(View.VISIBLE);
		mResendSmsPw.setVisibility(View.GONE);
	}

	private void showNetworkError() {
		// The text is set only while both guards pass; the message depends on whether a connection
		// exists.
		if (t() != null && B()) {
			if (ConnectionUtils.isConnected()) {
				mErrorTv.setText(w().getString(R.string.error_data));
			} else {
				mErrorTv.setText(w().getString(R.string.error_network));
			}
			mErrorTv.setVisibility(View.VISIBLE);
		}
	}

	private void restartCountdown() {
		// 60 * 1000 = 60000 ms, a full minute.
		int milisCountdown = 60 * 1000;
		timerValue = milisCountdown;
		timerValueInSeconds = false;
		startCountdown(milisCountdown);
	}

	private void startCountdown(int milisCountdown) {
		showRemainingTime();
		// Cancelling the old timer ensures only one timer updates timerValue and the label.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Ticks every 1000 ms; the label shows whole seconds.
		timer = new CountDownTimer(milisCountdown, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (t() != null && B()) {
					// Integer division truncates, so 42500 ms gives 42.
					timerValue = (int) (millisUntilFinished / 1000);
					timerValueInSeconds = true;

					String remainedTime = a(R.string.remained_time) + ": " + ConnectionUtils.localizeDigits("" + timerValue) + " " + a
							(R.string.second);
					mRemainingTime.setText(remainedTime);
				}
			}

			@Override
			public void onFinish() {
				// 0 makes the next resume show the retry links instead of restarting a countdown.
				timerValue = 0;
				showRetryLinks();
			}
		}.start();
	}

	private void stopCountdown() {
		// Hides the label at once; the caller then decides what replaces it.
		mRemainingTime.setVisibility(View.INVISIBLE);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
