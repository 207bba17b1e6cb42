package net.jalvatec.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Link;

/**
 * This dialog shows different available type of links with their URLs in an edit texts.
 */
public class LinkDebuggerDialog extends DialogFragment {

    /**
     * links.get(i) holds the links listed under linksTitle[i], so links needs at least as many
     * entries as linksTitle.
     */
    private String[] linksTitle;
    private List<List<Link>> links;

    @SuppressLint("ValidFragment")
    public LinkDebuggerDialog() {
        // Empty constructor is required for DialogFragment
    }

    @SuppressLint("ValidFragment")
    public LinkDebuggerDialog(String[] linksTitle, List<List<Link>> links) {
        this.linksTitle = linksTitle;
        this.links = links;
    }

    /**
     * Built in onCreateDialog, so the out-of-memory fallback returns the default dialog from
     * super.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (linksTitle == null || links == null) {
            // Recreated through the empty constructor, so there is nothing to show.
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = null;
        try {
            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            view = inflater.inflate(R.layout.simple_dialog_no_title, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        builder.setView(view);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_body);
        // Clears whatever the shared layout puts in dialog_body before filling it.
        ll.removeAllViews();
        // Each group gets a size-19 heading, then a title and an EditText per link, so the URL
        // text can be selected and edited.
        for (int i = 0; i < linksTitle.length; i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(linksTitle[i]);
            textView.setTextSize(19);
            ll.addView(textView);
            for (Link link : links.get(i)) {
                textView = new TextView(getActivity());
                textView.setText(link.Title);
                ll.addView(textView);
                EditText editText = new EditText(getActivity());
                editText.setText(link.URL);
                ll.addView(editText);
            }
        }
        return builder.create();
    }
}
