/*
 * Holds a linear root with an image and a title text, plus an int variant the caller passes in. It
 * has no inflate or bind, so callers build it from views they already hold, and getRoot returns
 * the linear root.
 */
package itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemInnerEpisodeLargeKidsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgVodEpisode;
    public final TextView txtVodEpisodeTitle;
    public final int variant;

    public ItemInnerEpisodeLargeKidsBinding(LinearLayout root, ImageView imgVodEpisode, TextView txtVodEpisodeTitle, int variant) {
        this.root = root;
        this.imgVodEpisode = imgVodEpisode;
        this.txtVodEpisodeTitle = txtVodEpisodeTitle;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
