package episodebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout episode_list, written from its callers (no generated binding was kept). */
public final class EpisodeListBinding implements ViewBinding {
    public final FrameLayout root;

    public EpisodeListBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.episode_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EpisodeListBinding bind(View view) {
        return new EpisodeListBinding((FrameLayout) view);
    }
}
