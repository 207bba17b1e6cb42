/*
 * Holds the views of one hero-section item: a LinearLayout root, imgEpisode, a layoutDuration row,
 * and five TextViews for dot, duration, time, title and view count. Only a constructor and getRoot
 * exist, so the caller finds each view and passes it in order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemInnerHeroSectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgEpisode;
    public final LinearLayout layoutDuration;
    public final TextView txtDot;
    public final TextView txtEpisodeDuration;
    public final TextView txtTime;
    public final TextView txtTitle;
    public final TextView txtViewCount;

    /**
     * Five TextView parameters share a type, so a swapped argument compiles and puts text into the
     * wrong view.
     */
    public ItemInnerHeroSectionBinding(LinearLayout root, ImageView imgEpisode, LinearLayout layoutDuration, TextView txtDot, TextView txtEpisodeDuration, TextView txtTime, TextView txtTitle, TextView txtViewCount) {
        this.root = root;
        this.imgEpisode = imgEpisode;
        this.layoutDuration = layoutDuration;
        this.txtDot = txtDot;
        this.txtEpisodeDuration = txtEpisodeDuration;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtViewCount = txtViewCount;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
