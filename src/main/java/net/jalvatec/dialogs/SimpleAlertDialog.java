/*
 * Builds an AlertDialog from a message, an optional title and a mode, and reports the user's
 * confirming choice through an OnDialogSubmitCallback. A null title picks the layout without a
 * title area. A non-null title fills that area and hides the layout's progress bar. The mode
 * chooses between a single OK button and a yes/no pair.
 */
package net.jalvatec.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.jalvatec.R;

/**
 * A simple alert dialog that shows a simple message in it. it has an optional title
 */
@SuppressLint("ValidFragment")
public class SimpleAlertDialog extends DialogFragment {
    /**
     * Mode with two buttons, where only the yes button calls the callback.
     */
    public final static int PARAM_YES_NO_DIALOG = 1;
    /**
     * Mode with a single OK button that calls the callback.
     */
    public final static int PARAM_OK_DIALOG = 2;
    private String message;
    private String title;
    private int dialogMode;
    private OnDialogSubmitCallback submitCallback;

    /**
     * The callback is invoked without a null check when the confirming button is pressed, so
     * callers need to pass a non-null one in either mode.
     */
    public SimpleAlertDialog(String title, String message, int dialogMode,
                             OnDialogSubmitCallback submitCallback) {
        this.title = title;
        this.message = message;
        this.dialogMode = dialogMode;
        this.submitCallback = submitCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view;
        if (title == null)
            view = inflater.inflate(R.layout.simple_dialog_no_title, null);
        else
            view = inflater.inflate(R.layout.simple_dialog, null);
        builder.setView(view);
        // Only the titled layout has the title and progress bar views touched here.
        if (title != null) {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);

        // Any mode value other than the two constants adds no button at all.
        switch (dialogMode) {
            case PARAM_OK_DIALOG:
                builder.setNeutralButton(R.string.ok, (dialogInterface, i) ->
                        submitCallback.onDialogSubmit());
                break;
            case PARAM_YES_NO_DIALOG:
                // The "no" label sits on the positive button and "yes" on the negative one. Only
                // "yes" calls the callback, while "no" simply closes the dialog.
                builder.setPositiveButton(R.string.no, (dialogInterface, i) -> {
                });
                builder.setNegativeButton(R.string.yes, (dialogInterface, i) ->
                        submitCallback.onDialogSubmit());
                break;
        }
        return builder.create();
    }
}
