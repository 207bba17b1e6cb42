/*
 * Builds the about screen as a titleless dialog. Its view shows the app version, hides its
 * progress bar and routes each link icon to this fragment's own click handler, which opens the
 * matching address. Store icons appear only when the shared configuration holds a URL for that
 * store. A long press on the title flips the debug mode and recreates the host activity.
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
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.TextView;

/**
 * Shows the 'about us' menu contents.
 */
public class AboutUsDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view exists, so this call
        // comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = null;
        try {
            view = inflater.inflate(R.layout.about_us_dialog, container);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // If inflation runs out of memory, the dialog closes itself and returns the base class
            // result instead of a half-built view.
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ((TextView) view.findViewById(R.id.jalvatec_version)).setText(
                TW.resources.getString(R.string.version) + ": " + TW.versionName);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.about_us));
        title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.setDebugMode(!Utils.isDebugMode()); // toggle the debug mode
                UtilsUi.showAToast(Utils.isDebugMode() ?
                        getString(R.string.debug_mode_enabled) :
                        getString(R.string.debug_mode_disabled)
                        , getActivity());
                // Recreating the activity rebuilds it under the new debug setting. The toast is
                // queued first so the user sees which state was chosen.
                getActivity().recreate();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        view.findViewById(R.id.website_link).setOnClickListener(this);
        view.findViewById(R.id.invite_friends).setOnClickListener(this);
        // The configuration URLs only decide whether each store icon is clickable or gone. The
        // address opened on click comes from a string resource in onClick.
        if (TwSingleton.getInstance(TW.context).getConfiguration().BazaarUrl != null)
            view.findViewById(R.id.cafebazaar_icon).setOnClickListener(this);
        else
            view.findViewById(R.id.cafebazaar_icon).setVisibility(View.GONE);

        if (TwSingleton.getInstance(TW.context).getConfiguration().GooglePlayUrl != null)
            view.findViewById(R.id.google_play_icon).setOnClickListener(this);
        else
            view.findViewById(R.id.google_play_icon).setVisibility(View.GONE);
        view.findViewById(R.id.instagram_icon).setOnClickListener(this);
        view.findViewById(R.id.telegram_icon).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case opens a fixed string resource address, except invite friends, which hands off
        // to Utils.inviteFriends. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.google_play_icon:
                Utils.openUrl(getActivity(), getString(R.string.google_play_jalvatec_url));
                break;
            case R.id.cafebazaar_icon:
                Utils.gotoMarketPage(getActivity(), getString(R.string.cafebazaar_jalvatec_url),
                        false);
                break;
            case R.id.website_link:
                Utils.openUrl(getActivity(), getString(R.string.app_site));
                break;
            case R.id.telegram_icon:
                Utils.openUrl(getActivity(), getString(R.string.telegram_jalvatec_url));
                break;
            case R.id.instagram_icon:
                Utils.openUrl(getActivity(), getString(R.string.instagram_jalvatec_url));
                break;
            case R.id.invite_friends:
                Utils.inviteFriends(getActivity());
                break;
        }
    }
}
