/*
 * Shows a debug dialog whose message is the base URL read from the update repository's settings,
 * with a single button that closes it.
 */
package net.jalvatec.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import lib.core.data.UpdateRepository;

/** The debug mode's dialog: the server the version talks to. */
public class DebugDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new repository is built from the context each time the dialog is created, so the URL
        // shown is whatever its settings return at that moment.
        String baseUrl = new UpdateRepository(requireContext()).getSettings().getBaseUrl();
        return new AlertDialog.Builder(requireContext())
                .setTitle("Debug")
                .setMessage(baseUrl)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
