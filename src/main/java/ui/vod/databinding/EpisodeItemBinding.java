/*
 * Stores the views of a VOD episode row, passed in by the caller: a LinearLayout root, an image, a
 * second LinearLayout, and subtitle and title texts. getRoot returns the first root.
 */
package ui.vod.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgVodEpisode;
    /**
     * root2 is a separate field from root, and getRoot never returns it.
     */
    public final LinearLayout root2;
    public final TextView txtVodEpisodeSubtitle;
    public final TextView txtVodEpisodeTitle;

    public EpisodeItemBinding(LinearLayout root, ImageView imgVodEpisode, LinearLayout root2, TextView txtVodEpisodeSubtitle, TextView txtVodEpisodeTitle) {
        this.root = root;
        this.imgVodEpisode = imgVodEpisode;
        this.root2 = root2;
        this.txtVodEpisodeSubtitle = txtVodEpisodeSubtitle;
        this.txtVodEpisodeTitle = txtVodEpisodeTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
