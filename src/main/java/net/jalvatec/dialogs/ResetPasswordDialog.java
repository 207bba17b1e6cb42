/*
 * Shows a two-field password dialog that resets a password using a token taken from the fragment
 * arguments. The commit button runs attemptResetPassword, which checks the fields locally and, if
 * they pass, sends the token and Utils.md5 of the password through UserApis. The success and error
 * callbacks both go to updateResetPassState, which re-enables the button and hides the progress
 * bar, dismisses only on a SUCCESS code and always shows the status message as a toast.
 */
package net.jalvatec.dialogs;

import java.util.List;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Status;
import net.jalvatec.webservices.UserApis;

public class ResetPasswordDialog extends DialogFragment {

	/**
	 * Used both as the fragment argument key read in onCreateView and as the request parameter
	 * name for the token.
	 */
	public static final String ARG_TOKEN = "token";
	public static final int SUCCESS = 1;
	/**
	 * Status codes compared in updateResetPassState; ERROR_CONNECTING is assigned locally when the
	 * request itself fails.
	 */
	public static final int ERROR_CONNECTING = -1;
	
	private String token;

	// UI references.
	private EditText mPasswordView;
	private EditText mPasswordView2;
	private Button mCommitButton;
	private ProgressBar pBar;
	private String password;

	
	/**
	 * Attempts to reset password.
	 */
	public void attemptResetPassword() {

		// Reset errors.
		mPasswordView.setError(null);

		// Store values at the time of the reset attempt.
		password = mPasswordView.getText().toString();
		String password2 = mPasswordView2.getText().toString();

		boolean cancel = false;

		// The checks run in order and stop at the first failure, so one attempt flags at most one
		// field; for example, with both fields empty only the first field gets the message.
		if (TextUtils.isEmpty(password)) {
			mPasswordView.setError(getString(R.string.login_dialog_error_field_required));
			cancel = true;
		} else if (TextUtils.isEmpty(password2)) {
			mPasswordView2.setError(getString(R.string.login_dialog_error_field_required));
			cancel = true;
		} else if (!password.equals(password2)){
			mPasswordView.setError(getString(R.string.reset_password_password_not_match));
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt the reset and focus the
			// first password field.
			mPasswordView.requestFocus();
		} else {
			// The button stays disabled and the spinner visible until updateResetPassState runs
			// from one of the callbacks, which blocks repeated submissions while a request is
			// pending.
			mCommitButton.setEnabled(false);
			pBar.setVisibility(View.VISIBLE);
			new UserApis().resetPassword(getActivity(),new ResultApiCallback<Status>() {
				
				@Override
				public void onSuccess(ApiDto<Status> result) {
					// Uses only the first Status in the response data, so the list must hold at
					// least one element.
					updateResetPassState(result.getData().get(0));
				}
				
				@Override
				public void onError(int statusCode, String message) {
					// Builds a local Status so that failed requests follow the same
					// reset-and-toast path as server replies.
					Status errorStatus = new Status(ERROR_CONNECTING, getString(R.string.app_connecting_internet_error_message));
					updateResetPassState(errorStatus);
				}
			}, 	ResetPasswordDialog.ARG_TOKEN,token,
					"password", Utils.md5(password));
			
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View theView = inflater.inflate(R.layout.fragment_reset_password_dialog_layout, container);
		token = getArguments().getString(ARG_TOKEN);
		mPasswordView = (EditText) theView.findViewById(R.id.reset_password_pass1_edittext);
		mPasswordView.setBackgroundResource(R.drawable.abc_edit_text_material);
		mPasswordView2 = (EditText) theView.findViewById(R.id.reset_password_pass2_edittext);
		mPasswordView2.setBackgroundResource(R.drawable.abc_edit_text_material);

		TextView headerTitle = ((TextView) theView.findViewById(R.id.reset_password_dialog_title));
		headerTitle.setText(getString(R.string.reset_password_change_pass_label));

		pBar = ((ProgressBar) theView
				.findViewById(R.id.reset_password_dialog_progress_bar));
		pBar.setVisibility(View.INVISIBLE);


		mCommitButton = ((Button) theView.findViewById(R.id.reset_password_dialog_commit));
		mCommitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				attemptResetPassword();
			}
		});

		return theView;
	}

	/**
	 * Example: a code of 1 dismisses the dialog and shows the server message; any other code, such
	 * as -1, leaves the dialog open with the fields intact for another try.
	 */
	public void updateResetPassState(Status status) {
		pBar.setVisibility(View.INVISIBLE);
		mCommitButton .setEnabled(true);
		if(status.getCode() == SUCCESS)
		{
			dismiss();
		}

		UtilsUi.showAToast(status.getMessage(), getActivity(), Toast.LENGTH_LONG);
	}
}
