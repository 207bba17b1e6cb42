package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout continue_watch, written from its callers (no generated binding was kept). */
public final class ContinueWatchBinding implements ViewBinding {
    public final FrameLayout root;

    public ContinueWatchBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ContinueWatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContinueWatchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ContinueWatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.continue_watch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ContinueWatchBinding bind(View view) {
        return new ContinueWatchBinding((FrameLayout) view);
    }
}
