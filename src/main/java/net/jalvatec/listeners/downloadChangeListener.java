package net.jalvatec.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import net.jalvatec.Utils;
import net.jalvatec.models.ProgramEpisode;

/**
 * The play/pause toggle of a row in the downloads list: checked resumes the episode's download,
 * unchecked pauses it.
 */
public class downloadChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ProgramEpisode episode;
    private final Context context;

    public downloadChangeListener(ProgramEpisode episode, Context context) {
        this.episode = episode;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a tap changes the download; the adapter restores each row's state before it is shown.
        if (!buttonView.isPressed())
            return;
        if (isChecked) {
            if (!episode.startDownload(context))
                buttonView.setChecked(false);
        } else {
            Utils.pauseDownload(episode);
        }
    }
}
