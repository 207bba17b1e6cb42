package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout episode_large, written from its callers (no generated binding was kept). */
public final class EpisodeLargeBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final TextView title;

    public EpisodeLargeBinding(FrameLayout root, RecyclerView list, TextView title) {
        this.root = root;
        this.list = list;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EpisodeLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpisodeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EpisodeLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.episode_large, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EpisodeLargeBinding bind(View view) {
        return new EpisodeLargeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.list),
                ViewBindings.findChildViewById(view, R.id.title));
    }
}
