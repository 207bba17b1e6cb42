package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout linear_item, written from its callers (no generated binding was kept). */
public final class LinearItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final View content;

    public LinearItemBinding(FrameLayout root, View content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LinearItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.linear_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearItemBinding bind(View view) {
        return new LinearItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.content));
    }
}
