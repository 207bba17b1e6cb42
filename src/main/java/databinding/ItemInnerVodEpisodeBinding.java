/*
 * Binds the item_inner_vod_episode layout: a FrameLayout root with an image, a subtitle and a
 * title. The inflate overloads build the tree and call bind, which finds the three children by id
 * and builds one holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout item_inner_vod_episode, written from its callers (no generated binding was kept). */
public final class ItemInnerVodEpisodeBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * The constructor assigns rootView the same object as root, so both fields name one view and
     * either can be used.
     */
    public final FrameLayout rootView;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The root is taken once and stored in both root and rootView.
     */
    public ItemInnerVodEpisodeBinding(FrameLayout root, ImageView image, TextView subtitle, TextView title) {
        this.root = root;
        this.rootView = root;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemInnerVodEpisodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInnerVodEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemInnerVodEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view joins the parent below, and only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_inner_vod_episode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemInnerVodEpisodeBinding bind(View view) {
        // The subtitle is passed before the title. Both are TextViews, so the lookup order must
        // match the constructor.
        return new ItemInnerVodEpisodeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.image),
                ViewBindings.findChildViewById(view, R.id.subtitle),
                ViewBindings.findChildViewById(view, R.id.title));
    }
}
