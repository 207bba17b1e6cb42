/*
 * Builds a contact screen with three actions: an email chooser, a phone dialer, and a dialog for
 * typing and sending a direct message. The view binding class attaches the three click handlers to
 * the inflated layout. The dialog handler keeps its inflated view in reportView, and its send and
 * text listeners read their views back through that field. Message text is kept under the
 * preference key direct_msg_body, so the dialog opens pre-filled with whatever a failed send
 * stored there.
 */
package net.jalvatec.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;

import net.jalvatec.R;
import net.jalvatec.data.remote.api.model.AppConfig;
import net.jalvatec.data.remote.api.model.ListResponse;
import net.jalvatec.infrastructure.api.ConfigFetcher;
import net.jalvatec.infrastructure.api.ResponseCallback;
import net.jalvatec.infrastructure.helper.ConnectionUtils;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.helper.PreferenceHelper;
import net.jalvatec.ui.activity.BaseActivity;

public class ContactUsFragment extends BaseFragment {

    /**
     * Also copied into fragmentName by initDefaults.
     */
    private final static String tag = "ContactUsFragment";
    /**
     * Holds the dialog view from the latest onInstagramClick call. The anonymous listeners look up
     * their views through this field rather than through a local.
     */
    private View reportView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fr_contact_us, container, false);
        ButterKnife.bind(this, view);
        ((BaseActivity) t()).setPageQuery("?_escaped_fragment_=/&webview_mobileapp=true");
        return view;
    }


    @Override
    public void I() {
        super.I();
    }

    @Override
    public void initDefaults() {
        // Sets the inherited fields to this fragment's tag and to the same layout that
        // a(LayoutInflater, ...) inflates.
        fragmentName = tag;
        layoutId = R.layout.fr_contact_us;
    }

    @Override
    public void updateTitle() {
        // The title is set only while t() is non-null, because its result is cast to BaseActivity.
        if(t()!=null) {
            ((BaseActivity) t()).setFragmentTitle(this, a(R.string.contact_us));
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }


    @OnClick
    public void onEmailClick() {
        // The message/rfc822 type makes the chooser list apps that handle mail messages. The
        // chooser title comes from choose_email_pr, and the subject and body are each a single
        // space.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, " ");
        email.putExtra(Intent.EXTRA_TEXT, " ");
        email.setType("message/rfc822");
        a(Intent.createChooser(email, a(R.string.choose_email_pr)));
    }

    @OnClick
    public void onTelegramClick() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        a(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "02100000000", null)));
    }

    @OnClick
    public void onInstagramClick() {
        // A new view and dialog are built on every click. The view is inflated with a null parent
        // because the dialog supplies the window.
        reportView = LayoutInflater.from(r()).inflate(R.layout.dialog_report_bug, null);
        AlertDialog dialog = new AlertDialog.Builder(r())
                .setView(reportView)
                .create();

        ((EditText) reportView.findViewById(R.id.report_body_et)).setText(PreferenceHelper.getString("direct_msg_body"));
        // Taps are ignored unless the send control is selected, and the text watcher below selects
        // it only for 10 to 499 characters.
        reportView.findViewById(R.id.send_report_fl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!reportView.findViewById(R.id.send_report_fl).isSelected()) {
                    return;
                }

                // The description is kept in params so the failure callback can store the exact
                // text that was sent.
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("description", ((EditText) reportView.findViewById(R.id.report_body_et)).getText().toString());
                    params.put("android_app_version", String.valueOf(146));
                    params.put("device_model", ConnectionUtils.getDeviceModel());
                    params.put("api_version", String.valueOf(android.os.Build.VERSION.SDK_INT));

                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // On success the saved draft is cleared. On failure the sent text is stored, so
                // the next dialog opens with it.
                new ConfigFetcher().fetch(this, new ResponseCallback<AppConfig>() {
                    @Override
                    public void onSuccess(ListResponse<AppConfig> response) {
                        UiHelper.showToast(r(), a(R.string.success_direct_msg), Toast.LENGTH_SHORT);
                        PreferenceHelper.putString("direct_msg_body", "");
                    }

                    @Override
                    public void onFailure(final int errorCode, final String errorMessage) {
                        UiHelper.showMessage(r(),
                                a(R.string.server_connecting_error_message));
                        PreferenceHelper.putString("direct_msg_body", params.get("description"));
                    }
                }, params);
                // The dialog closes as soon as the request starts, without waiting for either
                // callback. The outcome is shown afterwards by a toast or a message.
                dialog.dismiss();
            }
        });

        // The draft is set before the watcher is attached, so a restored draft does not run the
        // length check. The send control therefore starts unselected, even for a draft of valid
        // length, until the text is edited.
        reportView.findViewById(R.id.send_report_fl).setSelected(false);
        ((EditText) reportView.findViewById(R.id.report_body_et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 9 characters leaves send unselected and 10 selects it. At 500 or
                // more, send is unselected and too_long_direct_msg is shown, and it is shown again
                // on each further edit while the text stays that long.
                if (((EditText) reportView.findViewById(R.id.report_body_et)).getText().length() >= 10 && ((EditText) reportView.findViewById(R.id.report_body_et)).getText().length() < 500) {
                    reportView.findViewById(R.id.send_report_fl).setSelected(true);

                } else {
                    reportView.findViewById(R.id.send_report_fl).setSelected(false);
                    if (((EditText) reportView.findViewById(R.id.report_body_et)).getText().length() >= 500) {
                        UiHelper.showMessage(r(),
                                a(R.string.too_long_direct_msg));
                    }
                }
            }
        });
        // The dialog is shown only after both listeners are attached, so the first edit is already
        // checked.
        dialog.show();
    }
}
