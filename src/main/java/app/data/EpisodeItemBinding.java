/*
 * Holds one episode item's views as the caller passes them in: a LinearLayout root, the poster, a
 * duration container with its text, and channel, title and view-count-and-date texts. The
 * constructor stores each argument and getRoot returns the root.
 */
package app.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgPoster;
    public final LinearLayout layoutDuration;
    /**
     * A second LinearLayout kept apart from root; getRoot returns root, never root2.
     */
    public final LinearLayout root2;
    public final TextView txtChannelName;
    public final TextView txtDuration;
    public final TextView txtTitle;
    public final TextView txtViewCountAndDate;

    public EpisodeItemBinding(LinearLayout root, ImageView imgPoster, LinearLayout layoutDuration, LinearLayout root2, TextView txtChannelName, TextView txtDuration, TextView txtTitle, TextView txtViewCountAndDate) {
        this.root = root;
        this.imgPoster = imgPoster;
        this.layoutDuration = layoutDuration;
        this.root2 = root2;
        this.txtChannelName = txtChannelName;
        this.txtDuration = txtDuration;
        this.txtTitle = txtTitle;
        this.txtViewCountAndDate = txtViewCountAndDate;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
