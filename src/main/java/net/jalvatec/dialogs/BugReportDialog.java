/*
 * Collects a free-text bug description and sends it to the server through GeneralApis, together
 * with the app version code, device name and SDK level. attemptCommit validates the text, locks
 * the commit button and shows the progress bar. Each API callback ends in updateCommitStat, which
 * restores the controls and shows the server message. It also closes the dialog when the status
 * code equals SUCCESS.
 */
package net.jalvatec.dialogs;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.Button;
import net.jalvatec.components.EditText;
import net.jalvatec.components.TextView;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Status;
import net.jalvatec.webservices.GeneralApis;

public class BugReportDialog extends DialogFragment {
    /**
     * Status code that marks an accepted report. Any other code keeps the dialog open for another
     * try.
     */
    public static final int SUCCESS = 1;
    /**
     * Text of the latest attempt, read fresh from the field each time attemptCommit runs.
     */
    private String description;
    private ProgressBar pBar;
    private EditText mDescriptionView;
    private Button mCommitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.bug_report_dialog, container);
        mDescriptionView = (EditText) view.findViewById(R.id.bug_description);
        mDescriptionView.setBackgroundResource(R.drawable.texfield_searchview_holo_dark);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.action_bug_report));
        pBar = ((ProgressBar) (view.findViewById(R.id.progress_bar)));
        // INVISIBLE rather than GONE keeps the bar's space reserved, so the layout does not jump
        // when it appears.
        pBar.setVisibility(View.INVISIBLE);

        mCommitButton = (Button) view.findViewById(R.id.commit_button);
        mCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCommit();
            }
        });
        return view;
    }


    /**
     * Checks that the description is non-empty and at most 500 characters. For example, 501
     * characters sets the too-long error and focuses the field without calling the server, while
     * 500 passes and is sent.
     */
    public void attemptCommit() {
        // Reset errors.
        mDescriptionView.setError(null);
        boolean cancel = false;

        description = mDescriptionView.getText().toString();

        // Check for a valid description.
        if (TextUtils.isEmpty(description)) {
            mDescriptionView.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (description.length() > 500) {
            mDescriptionView.setError(getString(R.string.error_description_too_long));
            cancel = true;
        }

        if (cancel) {
            mDescriptionView.requestFocus();
        } else {
            // Disabling the button prevents a second request while one is pending.
            // updateCommitStat re-enables it.
            mCommitButton.setEnabled(false);
            pBar.setVisibility(View.VISIBLE);
            GeneralApis generalApis = new GeneralApis();
            generalApis.commitBugReport(getActivity(), new ResultApiCallback<Status>() {
                @Override
                public void onSuccess(ApiDto<Status> apiDto) {
                    // A response that arrives after the dialog was closed is dropped.
                    if (!isAdded()) return;
                    // A missing response or an empty data list becomes a connection error with
                    // code 0. Since that never equals SUCCESS, the dialog stays open.
                    if (apiDto != null && apiDto.getData().size() != 0)
                        updateCommitStat(apiDto.getData().size() == 0 ? null :
                                apiDto.getData().get(0));
                    else
                        updateCommitStat(new Status(0, getString(R.string.server_connecting_error_message)));
                }

                @Override
                public void onError(int statCode, String errMsg) {
                    // Request failures reuse the same path with code 0 and the given error
                    // message.
                    updateCommitStat(new Status(0, errMsg));
                }
            }, "description", description, "android_app_version", String.valueOf(TW.versionCode),
                    "device_model", Utils.getDeviceName(), "api_version",
                    String.valueOf(Build.VERSION.SDK_INT));

        }
    }

    /**
     * Updates the UI regards to the bug report response.
     *
     * @param stat operation status
     */
    public void updateCommitStat(Status stat) {
        // On SUCCESS the dialog is dismissed, but the lines below still reset the controls and
        // show the toast through the host activity.
        if (stat.getCode() == SUCCESS)
            dismiss();
        pBar.setVisibility(View.INVISIBLE);
        mCommitButton.setEnabled(true);

        UtilsUi.showAToast(stat.getMessage(), getActivity(), Toast.LENGTH_LONG);

    }
}
