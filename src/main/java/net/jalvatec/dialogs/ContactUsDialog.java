/*
 * Shows a titled contact dialog with its progress bar hidden and one website link, which opens the
 * app site through Utils.openUrl.
 */
package net.jalvatec.dialogs;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.components.TextView;

/**
 * Shows the contact us menu
 */
public class ContactUsDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = null;
        try {
            view = inflater.inflate(R.layout.contact_us_dialog, container);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Running out of memory while inflating closes the dialog and returns the base class
            // view instead.
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(R.string.contact_us);
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        view.findViewById(R.id.website_link).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the website link registers this listener. Any other id is ignored.
        if (view.getId() == R.id.website_link) {
            Utils.openUrl(getActivity(), TW.resources.getString(R.string.app_site));
        }
    }
}
