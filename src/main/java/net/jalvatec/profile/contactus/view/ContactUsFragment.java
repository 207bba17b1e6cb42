/*
 * Contact page fragment that offers dialing a support number, composing an email, and sending a
 * direct message to the support team. onCreate injects viewModelFactory and localStorage through
 * the app component, and onActivityCreated then builds the ViewModel from that factory. The
 * message dialog restores an unsent draft from localStorage, enables its send button only for
 * valid lengths, and hands the text to the ViewModel. The draft is kept on error and cleared on
 * success.
 */
package net.jalvatec.profile.contactus.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvatec.ui.fragment.BaseFragment;
import core.app.base.FragmentHost;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.profile.contactus.viewmodel.ContactUsViewModel;
import net.jalvatec.profile.contactus.viewmodel.ContactUsViewModelFactory;
import lib.core.data.UpdateRepository;

public class ContactUsFragment extends BaseFragment {
    private static final String TAG = ContactUsFragment.class.getSimpleName();

    /**
     * Filled by App.getAppComponent().inject in onCreate; the ViewModel lookup in
     * onActivityCreated needs it set by then.
     */
    ContactUsViewModelFactory viewModelFactory;
    UpdateRepository localStorage;
    /**
     * Created in onActivityCreated and used only by the dialog's send click.
     */
    private ContactUsViewModel viewModel;

    private void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setupFragmentInfo() {
        fragmentTag = TAG;
        layoutId = R.layout.fragment_contact_us;
    }

    @Override
    public void updateToolbarTitle() {
        if (getActivity() != null) {
            ((FragmentHost) getActivity()).setToolbarTitle(this, getString(R.string.contact_us));
        }
    }

    @OnClick
    void callSupportNumber() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; the tel
        // scheme makes the number the URI's scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", "02100000000", null));
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPageUrl("?_escaped_fragment_=/&webview_mobileapp=true");
        // The provider keeps one ContactUsViewModel for this fragment and creates it with the
        // injected factory only the first time.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ContactUsViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so both injected fields are set before any later
        // lifecycle step reads them.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding attaches the three click forwarders from ContactUsFragment_ViewBinding. This
        // fragment has no bound view fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick
    void onEmailClick() {
        // ACTION_SEND with type message/rfc822 matches mail apps, and the chooser makes the user
        // pick one each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] emailAddresses = {"support@mail.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getString(R.string.choose_email_pr)));
    }

    @OnClick
    void sendMessageToSupportTeam() {
        // The dialog is built fresh on every click; its send button and text field are local and
        // captured by the listeners below.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_bug, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .create();

        FrameLayout sendButton = dialogView.findViewById(R.id.send_report_fl);
        EditText reportBody = dialogView.findViewById(R.id.report_body_et);

        reportBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Sending is enabled only for 10 to 499 characters.
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 9 characters leave the button unselected, 10 to 499 select it, and 500
                // or more unselect it and show the too-long message on every further edit.
                if (10 <= s.length() && s.length() < 500) {
                    sendButton.setSelected(true);
                } else {
                    sendButton.setSelected(false);
                    if (s.length() >= 500)
                        UiHelper.showMessage(getContext(), getString(R.string.too_long_direct_msg));
                }
            }
        });

        // The draft is set after the watcher is attached, so the watcher runs on it and the send
        // button starts in the correct state.
        reportBody.setText(localStorage.getString("direct_msg_body"));

        sendButton.setOnClickListener(new View.OnClickListener() {
            // On failure the server's message is shown and the current text is saved, so reopening
            // the dialog restores it.
            private void handleError(ErrorResource<Void> result) {
                UiHelper.showMessage(getContext(), result.getMessage());
                localStorage.putString("direct_msg_body", reportBody.getText().toString());
            }

            // On success the stored draft is emptied, so the next dialog opens blank.
            private void handleSuccess() {
                UiHelper.showToast(getContext(), getString(R.string.success_direct_msg), Toast.LENGTH_SHORT);
                localStorage.putString("direct_msg_body", "");
            }

            // Results that are neither SuccessResource nor ErrorResource are ignored.
            private void handleResult(Resource<Void> result) {
                if (result instanceof SuccessResource) {
                    handleSuccess();
                } else if (result instanceof ErrorResource) {
                    handleError((ErrorResource<Void>) result);
                }
            }

            @Override
            public void onClick(View v) {
                // The selected state set by the watcher is the only gate, so text outside 10 to
                // 499 characters is never sent.
                if (!v.isSelected()) return;
                // The observer is tied to the fragment's view lifecycle rather than the dialog, so
                // results still arrive after the dialog is dismissed, and stop once the view is
                // destroyed.
                viewModel.sendMessage(reportBody.getText().toString())
                        .observe(getViewLifecycleOwner(), result -> handleResult(result));
                // Dismissed right after the send starts; the result is reported through a message
                // or toast instead.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public boolean isTopLevel() {
        // Always top level here, unlike SettingFragment, which depends on its argument.
        return true;
    }
}
