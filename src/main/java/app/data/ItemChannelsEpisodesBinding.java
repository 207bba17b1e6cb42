/*
 * Holds one channel-episode row's views as the caller passes them in: a ConstraintLayout root, the
 * poster, a loading ProgressBar and six text fields including a playing mark. The constructor
 * stores each argument unchanged and getRoot returns the root.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemChannelsEpisodesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgPoster;
    /**
     * A ProgressBar kept beside the row's texts; this class links it to no other field.
     */
    public final ProgressBar pbIsLoading;
    public final TextView txtChannelName;
    public final TextView txtDuration;
    public final TextView txtIsPlaying;
    public final TextView txtTime;
    public final TextView txtTitle;
    public final TextView txtViewCount;

    public ItemChannelsEpisodesBinding(ConstraintLayout root, ImageView imgPoster, ProgressBar pbIsLoading, TextView txtChannelName, TextView txtDuration, TextView txtIsPlaying, TextView txtTime, TextView txtTitle, TextView txtViewCount) {
        this.root = root;
        this.imgPoster = imgPoster;
        this.pbIsLoading = pbIsLoading;
        this.txtChannelName = txtChannelName;
        this.txtDuration = txtDuration;
        this.txtIsPlaying = txtIsPlaying;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtViewCount = txtViewCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
