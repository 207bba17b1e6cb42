package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout constraint_item, written from its callers (no generated binding was kept). */
public final class ConstraintItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;

    public ConstraintItemBinding(FrameLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintItemBinding bind(View view) {
        return new ConstraintItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.imageView));
    }
}
