package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout watched_videos, written from its callers (no generated binding was kept). */
public final class WatchedVideosBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final Button showAllButton;

    public WatchedVideosBinding(FrameLayout root, RecyclerView list, Button showAllButton) {
        this.root = root;
        this.list = list;
        this.showAllButton = showAllButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WatchedVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatchedVideosBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static WatchedVideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.watched_videos, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WatchedVideosBinding bind(View view) {
        return new WatchedVideosBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.list),
                ViewBindings.findChildViewById(view, R.id.showAllButton));
    }
}
