package app.data;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding2 implements ViewBinding {
    public final View root;
    public final TextView txtTitle;
    public final int variant;
    /** The kids serial page's episode row (variant 1): its picture, playing mark, subtitle and title. */
    public final Object image;
    public final TextView isPlaying;
    public final Object subtitle;
    public final Object title;

    public EpisodeItemBinding2(FrameLayout root, TextView txtTitle, int variant) {
        this.root = root;
        this.txtTitle = txtTitle;
        this.variant = variant;
        this.image = null;
        this.isPlaying = null;
        this.subtitle = null;
        this.title = txtTitle;
    }

    public EpisodeItemBinding2(View root, ImageView image, TextView isPlaying, TextView subtitle, TextView title) {
        this.root = root;
        this.txtTitle = title;
        this.variant = 1;
        this.image = image;
        this.isPlaying = isPlaying;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
