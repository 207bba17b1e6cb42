/*
 * Lists an episode's download links as radio buttons, one per link, with the first preselected,
 * and acts on the chosen link. "Download now" hands the link to the ProgramEpisodePage host. The
 * host downloads directly when write-storage permission is held and otherwise goes through its
 * permission request first. "Download later" queues the link on the episode. After a successful
 * lookup, either button closes the dialog.
 */
package net.jalvatec.dialogs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import net.jalvatec.ProgramEpisodePage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.RadioButton;
import net.jalvatec.models.Link;
import net.jalvatec.models.ProgramEpisode;

/**
 * This is the download dialog that shows the list of all available downloadable links
 * of a program episode to the user and lets the user to decide to download the desire file
 */
public class DownloadDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the generated buttons. onClick reads the checked id from it.
     */
    RadioGroup linkListsRg;
    /**
     * Set only by the one-argument constructor. When it is null, onCreateView closes the dialog.
     */
    ProgramEpisode episode;

    @SuppressLint("ValidFragment")
    public DownloadDialog() {
        // Empty constructor is required for DialogFragment
    }

    @SuppressLint("ValidFragment")
    public DownloadDialog(ProgramEpisode episode) {
        this.episode = episode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Restored through the empty constructor (rotation, process restore), it has no episode: it closes.
        if (episode == null) {
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = null;
        try {
            view = inflater.inflate(R.layout.download_dialog, container);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            dismiss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        linkListsRg = (RadioGroup) view.findViewById(R.id.download_links_rg);
        // Layout direction can only be set from API 17 on, so on older devices the group keeps its
        // default order.
        if (TW.rtlLanguage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            linkListsRg.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        RadioButton[] rb = new RadioButton[episode.DownloadLinks.size()];
        for (int i = 0; i < episode.DownloadLinks.size(); i++) {
            rb[i] = new RadioButton(TW.context);
            rb[i].setText(getString(R.string.file) + " " + episode.DownloadLinks.get(i).Title + " (" + getString(R.string.size) + " " + Utils.formatFileSize(episode.DownloadLinks.get(i).FileSize) + ")");
            // Each button id equals its link index, so the checked id maps straight back into
            // DownloadLinks. For example, with three links the second button has id 1 and selects
            // DownloadLinks.get(1).
            rb[i].setId(i);
            rb[i].setTextColor(getResources().getColor(R.color.white));
            // Preselecting the first button means a link is chosen whenever the episode has at
            // least one.
            if (i == 0)
                rb[i].setChecked(true);
            linkListsRg.addView(rb[i]);
        }

        view.findViewById(R.id.download_now_btn).setOnClickListener(this);
        view.findViewById(R.id.download_later_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            // The link is read before the switch so both buttons act on the same selection.
            Link selectedLink = episode.DownloadLinks.get(linkListsRg.getCheckedRadioButtonId());
            switch (view.getId()) {
                case R.id.download_now_btn:
                    // The cast to ProgramEpisodePage requires the dialog to be shown from that
                    // activity.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)
                        ((ProgramEpisodePage) getActivity()).downloadEpisode(selectedLink);
                    else
                        ((ProgramEpisodePage) getActivity()).accquireExternalDirPermissionAndDownload(selectedLink);
                    break;
                case R.id.download_later_btn:
                    episode.scheduleDownload(selectedLink, null);
                    UtilsUi.showAToast(getString(R.string.download_added_queue), getActivity());
                    break;
            }
            // This line is reached only if the lookup succeeded. Otherwise the catch below shows a
            // toast and leaves the dialog open for a new choice.
            dismiss();
        } catch (ArrayIndexOutOfBoundsException e) {
            // This exception is thrown when user haven't mark any options (pressed bottom buttons)
            UtilsUi.showAToast(getString(R.string.please_choose_download_link), getActivity());
            e.printStackTrace();
        }

    }
}
