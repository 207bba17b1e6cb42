/*
 * A multi-step account dialog that switches between four sibling layouts in one window: login,
 * registration, registration-email confirmation and password reset. It moves between them by
 * toggling visibility and playing slide animations. Only the login form is wired in onCreateView;
 * the other three bind their views and click listeners the first time they are shown, guarded by
 * the *Initilized flags. Each attempt* method validates its fields, shows the progress bar,
 * disables its button and calls a UserApis endpoint whose callback routes into the matching
 * update*State method, which re-enables the controls (for login, only on failure) and then
 * advances, dismisses or shows a toast. Google sign-in leaves through startActivityForResult,
 * returns through onActivityResult, and is checked against the server before reaching the same
 * updateLoginState path as password login.
 */
package net.jalvatec.dialogs;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwActivity;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Status;
import net.jalvatec.models.UserLogin;
import net.jalvatec.webservices.FavoriteProgramsAndEpisodesTask;
import net.jalvatec.webservices.UserApis;

public class LoginDialog extends DialogFragment {
    public static final String ARG_MESSAGE = "message";
    /**
     * Codes compared with Status.getCode(), either from a server Status or one built locally;
     * every onError callback in this class reports ERROR_CONNECTING.
     */
    public static final int ERROR_CONNECTING = 0;
    public static final int ERROR_USERNAME_PASSWORD = 2;
    public static final int ERROR_USER_NOT_EXISTS = 3;
    public static final int SUCCESS = 1;
    /**
     * Holds the same value as SUCCESS, so in updateRegisterState a server code of 1 means the
     * confirmation email step follows.
     */
    public static final int SUCCESS_REGISTRATION_CONFIRM = 1;
    public static final int ERROR_INVALID_INFO = 2;
    /**
     * Request code passed to startActivityForResult in googleSingIn and matched in
     * onActivityResult to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 100;
    /**
     * Static, so it is shared by every LoginDialog instance; userPreInformationLoaded removes task
     * ids from it and dismisses the dialog once it is empty.
     */
    private static List<Integer> userLoginTaskTickets = new ArrayList<>();
    private LinearLayout registerLayout;
    private LinearLayout loginLayout;
    private LinearLayout resetPassLayout;
    private LinearLayout confirmEmailLayout;
    private ProgressBar pBar;
    /**
     * Optional text from the ARG_MESSAGE argument, shown above the login form; its label is hidden
     * when this is null.
     */
    private String message;
    private EditText mEmailView;
    private EditText mEmailLoginView;
    private EditText mEmailResetView;
    private EditText mConfirmEmailView;
    private EditText mLoginPasswordView;
    private EditText mRegisterPasswordView;
    private EditText mNameView;
    /**
     * Hold the values from the most recent submit; each attempt* method overwrites mEmail from its
     * own form's field.
     */
    private String mName, mEmail, mPassword;
    /**
     * Stays null until registration succeeds; showRegistrationConfirmForm writes it into the
     * confirm label only when it is set.
     */
    private String mConfirmEmailMessage = null;
    /**
     * Set by the matching initilize* method so views and listeners are bound only once, however
     * often a form is shown.
     */
    private boolean resetPassFormInitilized = false;
    private boolean registerFormInitilized = false;
    private boolean registrationConfirmFormInitilized = false;
    /**
     * These animations are loaded from the static TW.context when the dialog object is
     * constructed, so that context must be available before the dialog is created; each instance
     * is reused for whichever layout it is started on.
     */
    private Animation slideLeftAnimEnter = AnimationUtils.loadAnimation(TW.context, R.anim.slide_left_enter);
    private Animation slideRightAnimEnter = AnimationUtils.loadAnimation(TW.context, R.anim.slide_right_enter);
    private Animation slideLeftAnimExit = AnimationUtils.loadAnimation(TW.context, R.anim.slide_left_exit);
    private Animation slideRightAnimExit = AnimationUtils.loadAnimation(TW.context, R.anim.slide_right_exit);
    private View mGoogleSignInButton;
    /**
     * Supplied by the host TwActivity in onCreate and used to build the Google sign-in intent.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Reads the login fields, stops with field errors if either field is empty, and otherwise
     * sends the email and Utils.md5 of the password to UserApis.login; both callbacks end in
     * updateLoginState.
     */
    final void attemptLogin() {
        // Clears errors left from an earlier attempt, so only the current failures are shown.
        mEmailLoginView.setError(null);
        mLoginPasswordView.setError(null);

        mEmail = mEmailLoginView.getText().toString();
        mPassword = mLoginPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The password is checked before the email, so when both are empty each gets an error but
        // focusView ends on the email field, the last one checked.
        if (TextUtils.isEmpty(mPassword)) {
            mLoginPasswordView.setError(getString(R.string.error_field_required));
            focusView = mLoginPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(mEmail)) {
            mEmailLoginView.setError(getString(R.string.error_field_required));
            focusView = mEmailLoginView;
            cancel = true;
        }


        if (cancel) {
            focusView.requestFocus();
        } else {

            // The spinner and the disabled button block a second submit while the request is
            // pending; updateLoginState re-enables the button only on failure.
            pBar.setVisibility(View.VISIBLE);
            loginLayout.findViewById(R.id.btnLogin).setEnabled(false);

            new UserApis().login(getActivity(), new ResultApiCallback<UserLogin>() {
                @Override
                public void onError(int resultCode, String message) {
                    // The UserLogin here is non-null, but code ERROR_CONNECTING still sends
                    // updateLoginState to its failure branch, because that branch is chosen by the
                    // code not being SUCCESS.
                    updateLoginState(new UserLogin(), new Status(ERROR_CONNECTING, getString(R.string.error_user_login)));
                }

                @Override
                public void onSuccess(ApiDto<UserLogin> result) {

                    // Only the first element of the returned data is read, so the response is
                    // expected to contain at least one entry.
                    UserLogin response = result.getData().get(0);

                    // A returned user with an empty email is treated as rejected credentials;
                    // ERROR_USERNAME_PASSWORD also makes updateLoginState put the message on the
                    // email field.
                    if (response.getEmail().equals(""))
                        updateLoginState(response, new Status(ERROR_USERNAME_PASSWORD, getString(R.string.error_username_or_password)));
                    else
                        updateLoginState(response, new Status(SUCCESS, ""));
                }
            }, "email", mEmail, "password", Utils.md5(mPassword));
        }
    }

    /**
     * Validates name, email presence, email format and password in that order; every failing field
     * shows its error, and focus goes to the last failing one. For example, an empty name and an
     * empty password leave focus on the password field.
     */
    final void attemptRegister() {
        mNameView.setError(null);
        mRegisterPasswordView.setError(null);
        mEmailView.setError(null);

        mName = mNameView.getText().toString();
        mEmail = mEmailView.getText().toString();
        mPassword = mRegisterPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(mName)) {
            mNameView.setError(getString(R.string.error_field_required));
            focusView = mNameView;
            cancel = true;
        }


        if (TextUtils.isEmpty(mEmail)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }
        // This check runs even after the empty check above; if Utils.isEmailValid also rejects
        // empty text, its message replaces the required-field one.
        if (!Utils.isEmailValid(mEmail)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        }
        if (TextUtils.isEmpty(mPassword)) {
            mRegisterPasswordView.setError(getString(R.string.error_field_required));
            focusView = mRegisterPasswordView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // Disabled until updateRegisterState runs, which it does for both success and error.
            registerLayout.findViewById(R.id.btnRegister).setEnabled(false);
            pBar.setVisibility(View.VISIBLE);
            new UserApis().registerByEmail(getActivity(), new ResultApiCallback<Status>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            updateRegisterState(new Status(ERROR_CONNECTING, getString(R.string.error_user_login)));
                        }

                        @Override
                        public void onSuccess(ApiDto<Status> result) {
                            // The server Status is passed through unchanged; updateRegisterState
                            // decides from its code whether to move to the confirmation form.
                            Status response = result.getData().get(0);
                            updateRegisterState(response);
                        }
                    }, "email", mEmail, "name", mName, "password", Utils.md5(mPassword)
            );
        }
    }

    /**
     * Asks the server to resend the registration confirmation email for the address typed on the
     * confirmation form. Validation and the spinner and button handling follow the same pattern as
     * the other attempt methods.
     */
    final void attemptResendConfirmEmail() {

        mConfirmEmailView.setError(null);
        mEmail = mConfirmEmailView.getText().toString();

        boolean cancel = false;
        View focusView = null;


        if (TextUtils.isEmpty(mEmail)) {
            mConfirmEmailView.setError(getString(R.string.error_field_required));
            focusView = mConfirmEmailView;
            cancel = true;
        }
        if (!Utils.isEmailValid(mEmail)) {
            mConfirmEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mConfirmEmailView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // Re-enabled in updateResendConfirmEmailState for both success and error.
            confirmEmailLayout.findViewById(R.id.btnResendEmail).setEnabled(false);
            pBar.setVisibility(View.VISIBLE);
            new UserApis().resendConfirmEmail(getActivity(), new ResultApiCallback<Status>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            updateResendConfirmEmailState(new Status(ERROR_CONNECTING, getString(R.string.error_user_login)));
                        }

                        @Override
                        public void onSuccess(ApiDto<Status> result) {
                            Status response = result.getData().get(0);
                            updateResendConfirmEmailState(response);
                        }
                    }, "email", mEmail
            );
        }
    }

    /**
     * Requests a password reset email for the address on the reset form; on SUCCESS
     * updateResetPassState closes the dialog.
     */
    final void attemptResetPass() {

        mEmailResetView.setError(null);
        mEmail = mEmailResetView.getText().toString();

        boolean cancel = false;
        View focusView = null;


        if (TextUtils.isEmpty(mEmail)) {
            mEmailResetView.setError(getString(R.string.error_field_required));
            focusView = mEmailResetView;
            cancel = true;
        }
        if (!Utils.isEmailValid(mEmail)) {
            mEmailResetView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailResetView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Re-enabled by updateResetPassState whatever the outcome.
            pBar.setVisibility(View.VISIBLE);
            resetPassLayout.findViewById(R.id.btnResetPass).setEnabled(false);
            new UserApis().requestResetPassword(getActivity(), new ResultApiCallback<Status>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            updateResetPassState(new Status(ERROR_CONNECTING, getString(R.string.error_user_login)));
                        }

                        @Override
                        public void onSuccess(ApiDto<Status> result) {
                            Status response = result.getData().get(0);
                            updateResetPassState(response);
                        }
                    }, "email", mEmail
            );
        }
    }

    /**
     * Launches the Google sign-in activity with the host's client; because the fragment starts it,
     * the result comes back to this fragment's onActivityResult under RC_SIGN_IN.
     */
    final void googleSingIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    /**
     * A null or unsuccessful result is ignored: no toast is shown and the controls stay as they
     * were, so the user can try again.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        if (result != null && result.isSuccess()) {
            final GoogleSignInAccount account = result.getSignInAccount();
            // Signed in with Google; verify the token with the server.
            loginLayout.findViewById(R.id.btnLogin).setEnabled(false);
            // Both login buttons are disabled here; the failure branch of updateLoginState
            // re-enables both.
            loginLayout.findViewById(R.id.btnGoogleSignIn).setEnabled(false);

            pBar.setVisibility(View.VISIBLE);
            // The ID token from the Google account is sent to the server, which answers with the
            // app's own UserLogin.
            new UserApis().verifyOauth(getActivity(), new ResultApiCallback<UserLogin>() {
                @Override
                public void onError(int resultCode, String message) {
                    // Passing a null user forces the failure branch of updateLoginState whatever
                    // the code is.
                    updateLoginState(null, new Status(ERROR_CONNECTING, getString(R.string.error_user_login)));
                }

                @Override
                public void onSuccess(ApiDto<UserLogin> result) {
                    // Unlike password login, there is no empty-email check here; any successful
                    // server reply is treated as SUCCESS.
                    UserLogin response = result.getData().get(0);
                    updateLoginState(response, new Status(SUCCESS, ""));
                }
            }, "token", account.getIdToken());
        }
    }

    /**
     * Binds the registration views and buttons once. attemptRegister reads mNameView, mEmailView
     * and mRegisterPasswordView, so it can only run after this method, which it does since its
     * button is wired here.
     */
    private void initilizeRegisterForm() {
        mNameView = (EditText) registerLayout.findViewById(R.id.txtName);
        mNameView.setBackgroundResource(R.drawable.txt_outline_enable);
        mEmailView = (EditText) registerLayout.findViewById(R.id.txtEmailRegister);
        mEmailView.setBackgroundResource(R.drawable.txt_outline_enable);
        mRegisterPasswordView = (EditText) registerLayout.findViewById(R.id.txtPasswordRegister);
        mRegisterPasswordView.setBackgroundResource(R.drawable.txt_outline_enable);

        ((Button) registerLayout.findViewById(R.id.btnRegister)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptRegister();

            }
        });

        // Passing true makes showLoginForm slide out the register layout instead of the reset
        // layout.
        registerLayout.findViewById(R.id.btnGoLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginForm(true);
            }
        });

        // Lets a user who has already registered reach the resend form directly; unless an earlier
        // registration set mConfirmEmailMessage, the label keeps its layout text.
        registerLayout.findViewById(R.id.btnGoResendConfirmEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegistrationConfirmForm();
            }
        });

        registerFormInitilized = true;

    }

    /**
     * Binds the confirmation email field and its two buttons on the first
     * showRegistrationConfirmForm call.
     */
    private void initilizeRegistrationConfirmForm() {
        mConfirmEmailView = (EditText) confirmEmailLayout.findViewById(R.id.txtEmailConfirm);
        mConfirmEmailView.setBackgroundResource(R.drawable.txt_outline_enable);
        ((Button) confirmEmailLayout.findViewById(R.id.btnResendEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptResendConfirmEmail();

            }
        });

        // false selects the backward slide and hides the confirm layout on the way back to
        // registration.
        confirmEmailLayout.findViewById(R.id.btnGoRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterForm(false);
            }
        });

        registrationConfirmFormInitilized = true;

    }

    /**
     * Binds the reset email field and its buttons on the first showResetPassForm call.
     */
    private void initilizeResetPassForm() {
        mEmailResetView = (EditText) resetPassLayout.findViewById(R.id.txtEmailReset);
        mEmailResetView.setBackgroundResource(R.drawable.txt_outline_enable);
        resetPassLayout.findViewById(R.id.btnResetPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptResetPass();

            }
        });

        // false tells showLoginForm to slide out the reset layout.
        resetPassLayout.findViewById(R.id.btnGoLoginFromReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginForm(false);

            }
        });
        resetPassFormInitilized = true;

    }

    /**
     * Starts FavoriteProgramsAndEpisodesTask for the user id from Utils.getUserID; it is called
     * right after Utils.loginUser in updateLoginState.
     */
    private void loadUserPreInformation() {

        new FavoriteProgramsAndEpisodesTask().execute(new String[]{"UserID", String.valueOf(Utils.getUserID())});

    }

    /**
     * Returns to the login form with the backward slide; fromRegister chooses which layout leaves:
     * true for registration, false for password reset.
     */
    final void showLoginForm(boolean fromRegister) {
        loginLayout.startAnimation(slideLeftAnimEnter);
        if (fromRegister) {
            registerLayout.startAnimation(slideLeftAnimExit);
            registerLayout.setVisibility(View.GONE);
        } else {
            resetPassLayout.startAnimation(slideLeftAnimExit);
            resetPassLayout.setVisibility(View.GONE);
        }

        loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * fromLogin true plays the forward slide from login; false plays the backward slide from the
     * confirm form. In both cases login and confirm layouts end up GONE.
     */
    final void showRegisterForm(boolean fromLogin) {
        if (!registerFormInitilized)
            initilizeRegisterForm();

        if (fromLogin) {
            registerLayout.startAnimation(slideRightAnimEnter);
            loginLayout.startAnimation(slideRightAnimExit);
        } else {
            registerLayout.startAnimation(slideLeftAnimEnter);
            confirmEmailLayout.startAnimation(slideLeftAnimExit);
        }

        registerLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        confirmEmailLayout.setVisibility(View.GONE);
    }

    /**
     * Always entered from the registration layout, which it slides out to the right.
     */
    final void showRegistrationConfirmForm() {

        if (!registrationConfirmFormInitilized)
            initilizeRegistrationConfirmForm();

        // When no message has been set, the label keeps the text from the layout.
        if (mConfirmEmailMessage != null)
            ((TextView) confirmEmailLayout.findViewById(R.id.lblConfirmEmailMessage)).setText(mConfirmEmailMessage);


        confirmEmailLayout.startAnimation(slideRightAnimEnter);
        registerLayout.startAnimation(slideRightAnimExit);

        confirmEmailLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
    }

    /**
     * Always entered from the login layout; the form is bound on first use.
     */
    final void showResetPassForm() {
        if (!resetPassFormInitilized)
            initilizeResetPassForm();

        resetPassLayout.startAnimation(slideRightAnimEnter);
        loginLayout.startAnimation(slideRightAnimExit);

        resetPassLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
    }


    /**
     * Success needs a non-null user and code SUCCESS. It stores the login through Utils.loginUser
     * and starts loading user data, leaving the spinner visible and the buttons disabled; this
     * method does not dismiss the dialog. Any other case re-enables both login buttons and shows
     * the message as a toast.
     */
    final void updateLoginState(UserLogin userLogin, Status response) {
        if (userLogin != null && response.getCode() == SUCCESS) {
            Utils.loginUser(userLogin, getActivity());

            loadUserPreInformation();

        } else {
            pBar.setVisibility(View.INVISIBLE);
            loginLayout.findViewById(R.id.btnLogin).setEnabled(true);
            loginLayout.findViewById(R.id.btnGoogleSignIn).setEnabled(true);
            UtilsUi.showAToast(response.getMessage(), getActivity());

            // Only wrong credentials mark the email field; connection errors are shown as a toast
            // only.
            if (response.getCode() == ERROR_USERNAME_PASSWORD) {
                mEmailLoginView.setError(response.getMessage());
            }

        }
    }

    /**
     * Controls are restored first in every case. Code 1 (SUCCESS_REGISTRATION_CONFIRM) stores the
     * activation message and moves to the confirm form; any other code shows the server message as
     * a long toast.
     */
    final void updateRegisterState(Status response) {
        pBar.setVisibility(View.INVISIBLE);
        registerLayout.findViewById(R.id.btnRegister).setEnabled(true);

        if (response.getCode() == SUCCESS_REGISTRATION_CONFIRM) {
            mConfirmEmailMessage = TW.resources.getString(R.string.activation_email_message);
            showRegistrationConfirmForm();
        } else {
            UtilsUi.showAToast(response.getMessage(), getActivity(), Toast.LENGTH_LONG);
        }
    }

    final void updateResendConfirmEmailState(Status response) {
        pBar.setVisibility(View.INVISIBLE);
        confirmEmailLayout.findViewById(R.id.btnResendEmail).setEnabled(true);

        // The dialog closes on SUCCESS, but the toast below is shown either way, so the server
        // message is still displayed after the dialog closes.
        if (response.getCode() == SUCCESS)
            dismiss();
        UtilsUi.showAToast(response.getMessage(), getActivity(), Toast.LENGTH_LONG);
    }

    final void updateResetPassState(Status response) {
        pBar.setVisibility(View.INVISIBLE);
        resetPassLayout.findViewById(R.id.btnResetPass).setEnabled(true);
        // Same flow as the resend handler, but with the default toast length.
        if (response.getCode() == SUCCESS)
            dismiss();
        UtilsUi.showAToast(response.getMessage(), getActivity());
    }

    /**
     * Only RC_SIGN_IN is handled here; any other request code stops after the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * The host activity must be a TwActivity, otherwise this cast fails; the Google client fetched
     * here is used later by googleSingIn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleApiClient = ((TwActivity) getActivity()).getGoogleApiClient();
    }

    /**
     * getArguments() must be non-null, since it is read without a check; ARG_MESSAGE inside it may
     * be absent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog window gets any content, so this
        // call comes before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        message = getArguments().getString(ARG_MESSAGE);
        View rootView = null;

        try {
            // If inflation runs out of memory, the dialog is dismissed and the base view is
            // returned, skipping all setup below, so none of the view fields are assigned.
            rootView = inflater.inflate(R.layout.dialog_login, container);
        } catch (OutOfMemoryError er) {
            er.printStackTrace();
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // All four forms are children of one root, so switching forms only changes their
        // visibility.
        loginLayout = (LinearLayout) rootView.findViewById(R.id.loginLayout);
        resetPassLayout = (LinearLayout) rootView.findViewById(R.id.resetPassLayout);
        registerLayout = (LinearLayout) rootView.findViewById(R.id.registerLayout);
        confirmEmailLayout = (LinearLayout) rootView.findViewById(R.id.ConfirmEmailLayout);

        /*
         * Login form
         */
        ((TextView) rootView.findViewById(R.id.lblGoLogin)).setText(TW.resources.getString(R.string.sign_in));
        // Without a message the label is hidden entirely rather than left blank.
        if (message != null)
            ((TextView) loginLayout.findViewById(R.id.lblLoginMessage)).setText(message);
        else
            loginLayout.findViewById(R.id.lblLoginMessage).setVisibility(View.GONE);

        mEmailLoginView = (EditText) loginLayout.findViewById(R.id.txtEmailLogin);
        mEmailLoginView.setBackgroundResource(R.drawable.txt_outline_enable);
        mLoginPasswordView = (EditText) loginLayout.findViewById(R.id.txtPasswordLogin);
        mLoginPasswordView.setBackgroundResource(R.drawable.txt_outline_enable);

        loginLayout.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        loginLayout.findViewById(R.id.btnGoRegisterFromLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegisterForm(true);
            }
        });
        loginLayout.findViewById(R.id.btnGoResetPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetPassForm();
            }
        });

        pBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Starts invisible; the attempt methods show it while a request is pending.
        pBar.setVisibility(View.INVISIBLE);

        // Registration and confirmation start hidden, so the login form is what the user sees
        // first.
        registerLayout.setVisibility(View.GONE);
        confirmEmailLayout.setVisibility(View.GONE);

        mGoogleSignInButton = rootView.findViewById(R.id.btnGoogleSignIn);

        mGoogleSignInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                googleSingIn();
            }
        });

        return rootView;
    }

    /**
     * Called from outside this class with a task id. -1 is the failure path: the login button is
     * re-enabled, a toast is shown and the user is logged out again through Utils.logoutUser with
     * false.
     */
    public void userPreInformationLoaded(int taskId) {
        if (taskId == -1) {
            pBar.setVisibility(View.INVISIBLE);
            loginLayout.findViewById(R.id.btnLogin).setEnabled(true);
            UtilsUi.showAToast(TW.resources.getString(R.string.error_account_confirmed), getActivity(), Toast.LENGTH_LONG);
            Utils.logoutUser(getActivity(), false);

        } else {
            // Integer.valueOf selects List.remove(Object) rather than remove(int index). For
            // example, with tickets [7, 9] and taskId 9, the value 9 is removed, leaving [7] and
            // the dialog open; a later 7 empties the list and dismisses it.
            userLoginTaskTickets.remove(Integer.valueOf(taskId));
            // The list is static and may already be empty, in which case any non-negative id
            // dismisses the dialog.
            if (userLoginTaskTickets.size() == 0) {
                dismiss();
            }
        }
    }
}
