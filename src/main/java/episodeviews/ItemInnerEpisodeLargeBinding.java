/*
 * Inflates the large episode item layout and binds its root FrameLayout and episode image by id.
 * All three inflate overloads end in one method, which inflates without attaching and then adds
 * the view to the parent itself only when asked.
 */
package episodeviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout item_inner_episode_large, written from its callers (no generated binding was kept). */
public final class ItemInnerEpisodeLargeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imgEpisode;

    public ItemInnerEpisodeLargeBinding(FrameLayout root, ImageView imgEpisode) {
        this.root = root;
        this.imgEpisode = imgEpisode;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemInnerEpisodeLargeBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemInnerEpisodeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params; the caller attaches the view later.
        return inflate(inflater, parent, false);
    }

    public static ItemInnerEpisodeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_inner_episode_large, parent, false);
        // When attachToParent is true the parent must be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a FrameLayout, or the cast throws. findChildViewById gives null when the id
     * is absent.
     */
    public static ItemInnerEpisodeLargeBinding bind(View view) {
        return new ItemInnerEpisodeLargeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.imgEpisode));
    }
}
