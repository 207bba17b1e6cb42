package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout app_databinding_episode_item, written from its callers (no generated binding was kept). */
public final class EpisodeItemBinding implements ViewBinding {
    public final FrameLayout root;

    public EpisodeItemBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.app_databinding_episode_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EpisodeItemBinding bind(View view) {
        return new EpisodeItemBinding((FrameLayout) view);
    }
}
