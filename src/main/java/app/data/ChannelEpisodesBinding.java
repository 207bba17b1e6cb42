/*
 * Holds one episode row's views as the caller passes them in: a ConstraintLayout root, the poster
 * image and five text fields. The constructor stores them and getRoot returns the root.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ChannelEpisodesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView channelName;
    public final TextView duration;
    public final TextView time;
    public final TextView title;
    public final TextView viewCount;

    /**
     * The poster argument is stored in the field named imageView, so callers read the poster
     * through imageView.
     */
    public ChannelEpisodesBinding(ConstraintLayout root, ImageView poster, TextView channelName, TextView duration, TextView time, TextView title, TextView viewCount) {
        this.root = root;
        this.imageView = poster;
        this.channelName = channelName;
        this.duration = duration;
        this.time = time;
        this.title = title;
        this.viewCount = viewCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
