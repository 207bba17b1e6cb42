/*
 * Collects a user name and a phone number, lets the user pick a country dial code, and asks a view
 * model to sign in with them. Text watchers on both inputs keep the sign-in frame selected only
 * while both fields are non-empty. For the +98 code they also hide the keyboard once a full-length
 * number is typed. A click or the keyboard Done action runs signIn, which validates the fields,
 * locks the form and observes the view model's result. handleSuccess or handleError then unlock
 * the form and either pass a SignInRequest to the listener or show a message.
 */
package net.jalvatec.signin.enterphonenumber;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mukesh.countrypicker.fragments.CountryPicker;
import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.StatusEntity;
import net.jalvatec.signin.enterphonenumber.viewmodel.EnterPhoneViewModel;
import net.jalvatec.signin.enterphonenumber.viewmodel.EnterPhoneViewModelFactory;
import net.jalvatec.ui.fragment.BaseFragment;
import lib.core.data.auth.signin.model.SignInRequest;
import lib.core.signin.listener.SignInListener;

public class EnterPhoneFragment extends BaseFragment {

    private static final String TAG = EnterPhoneFragment.class.getSimpleName();

    private CountryPicker countryPicker;
    /**
     * Shared by the picker callback, the phone watcher and signIn. It starts as "+98" in
     * onCreateView, but after a country is picked it holds digits without the plus, so every
     * reader accepts both forms.
     */
    private String countryCode;

    @Inject
    EnterPhoneViewModelFactory viewModelFactory;

    private EnterPhoneViewModel viewModel;

    @BindView(R.id.sign_in_name_et)
    EditText usernameEditText;

    @BindView(R.id.sign_in_phone_number)
    EditText phoneNumberEditText;

    @BindView(R.id.register_country_flag)
    ImageView countryFlagImageView;

    @BindView(R.id.register_country_code)
    TextView countryCodeTextView;

    @BindView(R.id.register_verify_phone)
    TextView signInButton;

    @BindView(R.id.register_phone_pw)
    ProgressWheel progressWheel;

    @BindView(R.id.sign_in_error_tv)
    TextView errorTextView;

    @BindView(R.id.sign_in_tv_1)
    TextView mSignInTv1;

    @BindView(R.id.sign_in_btn_fl)
    FrameLayout mSignInFL;

    /**
     * May be null; in that case even a status code of 1 shows the response message instead of
     * signing in.
     */
    private SignInListener signInListener;

    /**
     * The title is stored under a fixed key and, when non-empty, replaces the text of mSignInTv1
     * in onCreateView.
     */
    public static EnterPhoneFragment newInstance(String DOWNLOAD_TITLE_BUNDLE_KEY) {

        EnterPhoneFragment enterPhoneFragment = new EnterPhoneFragment();
        Bundle args = new Bundle();
        args.putString("DOWNLOAD_TITLE_BUNDLE_KEY", DOWNLOAD_TITLE_BUNDLE_KEY);
        enterPhoneFragment.setArguments(args);
        return enterPhoneFragment;

    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        layoutId = R.layout.fragment_enter_phone;
    }

    public void setSignInListener(SignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModelFactory was injected in onCreate, before this point; requestSignIn depends on
        // viewModel being set here before any click.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EnterPhoneViewModel.class);
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory is filled by the time
        // onActivityCreated builds the view model.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enter_phone, container, false);
        ButterKnife.bind(this, rootView);
        // Each new view starts from +98, so a country picked for an earlier view is not carried
        // over.
        countryCode = "+98";

        // The arguments are expected to come from newInstance, which always stores this key.
        final String text = getArguments().getString("DOWNLOAD_TITLE_BUNDLE_KEY");
        if (!TextUtils.isEmpty(text)) {
            mSignInTv1.setText(text);
        }

        // Runs after ButterKnife.bind, because the views these steps touch are null until binding.
        setupCountryPicker();
        setupUsernameInput();
        setupPhoneInput();
        return rootView;

    }

    public void onReset() {
    }

    /**
     * Uses the fragment manager when there is one. If showing throws, it retries on the child
     * fragment manager. If there is no fragment manager, nothing is shown.
     */
    @OnClick(R.id.enter_id_ll)
    void showCountryPickerDialog(View view) {
        try {
            if (this.getFragmentManager() != null) {
                countryPicker.show(this.getFragmentManager(), "COUNTRY_PICKER");
            }
        } catch (Exception e) {
            countryPicker.show(this.getChildFragmentManager(), "COUNTRY_PICKER");
        }
    }

    @OnClick(R.id.sign_in_btn_fl)
    void signIn(View view) {
        String username = usernameEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();
        // Both fields must be non-empty. On failure, each empty field is marked separately with a
        // red hint and a mandatory-field error.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(username)) {
            hideError();
            disableInputs();
            // The spinner shown by disableInputs and the hidden button stay until handleSuccess or
            // handleError restore them.
            hideSignInButton();
            // Example: phone "09121234567" with the default "+98" is sent as "+989121234567".
            requestSignIn(username, buildFullPhoneNumber(phoneNumber, countryCode));
        } else {
            if (TextUtils.isEmpty(username)) {
                usernameEditText.setHintTextColor(getResources().getColor(R.color.quite_red));
                usernameEditText.setError(getString(R.string.mandatory_field_txt));
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumberEditText.setHintTextColor(getResources().getColor(R.color.quite_red));
                phoneNumberEditText.setError(getString(R.string.mandatory_field_txt));
            }
        }
    }

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    private void setupUsernameInput() {
        usernameEditText.addTextChangedListener(new UsernameTextWatcher());
        usernameEditText.setOnEditorActionListener(this::onUsernameEditorAction);
    }

    /**
     * Next moves focus from the name field to the phone field and consumes the event; any other
     * action falls through to default handling.
     */
    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            usernameEditText.clearFocus();
            phoneNumberEditText.requestFocus();
            return true;
        }
        return false;
    }

    private void setupPhoneInput() {
        phoneNumberEditText.addTextChangedListener(new PhoneTextWatcher());
        phoneNumberEditText.setOnEditorActionListener(this::onPhoneEditorAction);
    }

    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            phoneNumberEditText.clearFocus();
            // Submits as if the sign-in frame had been clicked, passing the phone field as the
            // view.
            signIn(phoneNumberEditText);
            return true;
        }
        return false;
    }

    private void setupCountryPicker() {
        countryPicker = CountryPicker.newInstance(getString(R.string.select_your_country));
        countryPicker.setListener(this::onCountrySelected);
    }

    private void onCountrySelected(String name, String code, String dialCode, int flagDrawableResID) {
        countryFlagImageView.setImageResource(flagDrawableResID);
        // A dialCode of "+44" is stored as "44"; buildFullPhoneNumber adds the plus back when the
        // number is built.
        countryCode = dialCode.replaceAll("\\+", "");
        countryCodeTextView.setText("(" + code + ") " + dialCode);
        countryPicker.dismiss();

    }

    private void requestSignIn(final String username, final String fullPhoneNumber) {

        // Each call observes a new result from the view model, tied to the view's lifecycle. The
        // typed values are captured here so the SignInRequest can be built from them later.
        viewModel.signIn(username, fullPhoneNumber).observe(getViewLifecycleOwner(),
                resource -> handleResult(username, fullPhoneNumber, resource));
    }

    private void handleResult(final String username, final String fullPhoneNumber,
                              Resource<StatusEntity> resource) {
        dispatchResult(resource, username, fullPhoneNumber);
    }

    private void dispatchResult(final Resource<StatusEntity> resource, final String username,
                                final String fullPhoneNumber) {

        // Any other Resource subtype is ignored, so the form stays disabled until a success or an
        // error arrives.
        if (resource instanceof SuccessResource) {
            handleSuccess((SuccessResource<StatusEntity>) resource, username, fullPhoneNumber);
        } else if (resource instanceof ErrorResource) {
            handleError((ErrorResource) resource);
        }
    }

    private void handleSuccess(final SuccessResource<StatusEntity> resource, final String username,
                               final String fullPhoneNumber) {

        enableInputs();
        showSignInButton();

        StatusEntity response = resource.getData();
        // Only status code 1 counts as a sign-in. Any other code, or a missing listener, shows the
        // response's message. The listener always gets 0 as its first argument.
        if (signInListener != null && response.getCode() == 1) {
            final SignInRequest signInRequest = new SignInRequest(username,
                    fullPhoneNumber);
            signInListener.onSignIn(0,
                    signInRequest);
        } else {
            showError(response.getMessage());
        }
    }

    private void handleError(final ErrorResource resource) {

        enableInputs();
        showSignInButton();
        showError(resource.getMessage());
    }

    private String buildFullPhoneNumber(String phoneNumber, String countryCode) {
        // Only one leading zero is removed: "0912..." becomes "912...", and "00912..." becomes
        // "0912...".
        phoneNumber = phoneNumber.replaceAll("^0", "");
        // Accepts both "98" and "+98", so each yields "+98" as the prefix.
        countryCode = countryCode.startsWith("+") ? countryCode : "+" + countryCode;
        return countryCode + phoneNumber;
    }

    private void showError(final String error) {
        errorTextView.setText(error);
        errorTextView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorTextView.setVisibility(View.GONE);
    }

    private void enableInputs() {
        // Paired with disableInputs: the spinner hides exactly when the inputs are enabled again.
        progressWheel.setVisibility(View.INVISIBLE);
        usernameEditText.setEnabled(true);
        phoneNumberEditText.setEnabled(true);
    }

    private void disableInputs() {
        progressWheel.setVisibility(View.VISIBLE);
        usernameEditText.setEnabled(false);
        phoneNumberEditText.setEnabled(false);
    }

    private void hideSignInButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the spinner runs.
        signInButton.setVisibility(View.INVISIBLE);
    }

    private void showSignInButton() {
        signInButton.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().
                            getSystemService(Activity.INPUT_METHOD_SERVICE);
            // If nothing has focus, getCurrentFocus returns null; the exception that follows is
            // swallowed and the keyboard stays as it is.
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                      final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                  final int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {
            final String username = usernameEditText.getText().toString();
            final String phone = phoneNumberEditText.getText().toString();

            // An empty field shows its hint right-aligned in the muted color, which also clears
            // the red hint set by signIn. Typed text is left-aligned.
            if (TextUtils.isEmpty(phone)) {
                phoneNumberEditText.setHintTextColor(ContextCompat.getColor(getContext(),
                        R.color.disable_light_text));
                phoneNumberEditText.setGravity(Gravity.RIGHT);
            } else {
                phoneNumberEditText.setGravity(Gravity.LEFT);
            }

            // if country be iran
            if (countryCode.equals("+98") || countryCode.equals("98")) {

                // if user want to enter 11 digit number
                if (phone.startsWith("0") && phone.length() == 11) {
                    hideKeyboard();
                    mSignInFL.requestFocus();
                }
                // if user want to enter 10 digit number
                else if (!phone.startsWith("0") && phone.length() == 10) {
                    hideKeyboard();
                    mSignInFL.requestFocus();
                }

            }

            // if both username and other fields are entered
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(username)) {
                // The selected state marks the frame as ready; it does not block clicks, since
                // signIn validates again.
                mSignInFL.setSelected(true);
            } else {
                mSignInFL.setSelected(false);
            }

        }
    }

    private class UsernameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                      final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                  final int count) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {

            final String username = usernameEditText.getText().toString();
            final String phone = phoneNumberEditText.getText().toString();

            if (TextUtils.isEmpty(username)) {
                // Only resets the hint color once the field is empty again; a non-empty name
                // leaves the hint color alone.
                usernameEditText.setHintTextColor(getResources().getColor(R.color.disable_light_text));
            }

            // if both username and other fields are entered
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(username)) {
                mSignInFL.setSelected(true);
            } else {
                mSignInFL.setSelected(false);
            }
        }
    }

}
