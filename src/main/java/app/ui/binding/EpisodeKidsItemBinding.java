/*
 * Inflates the kids episode row layout, checks that its required children exist, and keeps the
 * root, episode list and title views for callers. Inflate is the usual entry point and throws if a
 * required child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.jalvatec.R;

/**
 * Holds the inflated views (variant 2 from inflate, or whatever the caller passes); the fields
 * are typed Object.
 */
public final class EpisodeKidsItemBinding implements ViewBinding {
    public final Object layoutRoot;
    /**
     * Not final, so it can be changed after construction. GetRoot reads it but returns the same
     * view for any value.
     */
    public int variant;
    public final Object recyclerEpisode;
    public final Object titleView;

    public EpisodeKidsItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull View recyclerEpisode,
                                   @NonNull TextView titleView,
                                   int variant) {
        this.variant = variant;
        this.layoutRoot = rootView;
        this.recyclerEpisode = recyclerEpisode;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every branch casts to LinearLayout.
        switch (variant) {
            case 0:
                return (LinearLayout) layoutRoot;
            default:
                return (LinearLayout) layoutRoot;
        }
    }

    @NonNull
    public static EpisodeKidsItemBinding inflate(@NonNull LayoutInflater inflater,
                                       @NonNull ViewGroup parent) {
        // AttachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself.
        View v = inflater.inflate(R.layout.item_outer_episode_kids, parent, false);
        int id;
        LinearLayout root;
        // Id is overwritten before each lookup, so when a lookup fails it still names that view.
        // For example, a missing txt_title puts its resource name in the exception.
        id = R.id.img_arrow;
        ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(v, id);
        if (imgArrow != null) {
            // The inflated root is assumed to be a LinearLayout. Anything else fails here with
            // ClassCastException.
            root = (LinearLayout) v;
            id = R.id.layout_title;
            LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (layoutTitle != null) {
                id = R.id.recycler_episode;
                RecyclerView recyclerEpisode = (RecyclerView) ViewBindings.findChildViewById(v, id);
                if (recyclerEpisode != null) {
                    id = R.id.txt_title;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(v, id);
                    if (txtTitle != null) {
                        // The arrow and title-layout views must exist but are not kept. Variant 2
                        // sends getRoot through its default branch.
                        EpisodeKidsItemBinding binding = new EpisodeKidsItemBinding(root, recyclerEpisode, txtTitle, 2);
                        return binding;
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
