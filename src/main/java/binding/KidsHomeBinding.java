package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout kids_home, written from its callers (no generated binding was kept). */
public final class KidsHomeBinding implements ViewBinding {
    public final FrameLayout root;

    public KidsHomeBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static KidsHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidsHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidsHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.kids_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KidsHomeBinding bind(View view) {
        return new KidsHomeBinding((FrameLayout) view);
    }
}
