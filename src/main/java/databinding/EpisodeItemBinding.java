/*
 * Keeps the views of one episode row: a banner image, a LinearLayout for the item, and subtitle
 * and title texts, all stored unchanged by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView banner;
    /**
     * A second LinearLayout beside root; getRoot returns root, not this one.
     */
    public final LinearLayout itemLayout;
    public final TextView subtitle;
    public final TextView title;

    public EpisodeItemBinding(LinearLayout root, ImageView banner, LinearLayout itemLayout, TextView subtitle, TextView title) {
        this.root = root;
        this.banner = banner;
        this.itemLayout = itemLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
