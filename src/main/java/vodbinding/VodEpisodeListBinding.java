package vodbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout vod_episode_list, written from its callers (no generated binding was kept). */
public final class VodEpisodeListBinding implements ViewBinding {
    public final FrameLayout root;

    public VodEpisodeListBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VodEpisodeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VodEpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VodEpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vod_episode_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VodEpisodeListBinding bind(View view) {
        return new VodEpisodeListBinding((FrameLayout) view);
    }
}
