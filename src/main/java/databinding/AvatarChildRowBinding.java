package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_avatar_child_row, written from its callers (no generated binding was kept). */
public final class AvatarChildRowBinding implements ViewBinding {
    public final FrameLayout root;

    public AvatarChildRowBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AvatarChildRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvatarChildRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static AvatarChildRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.databinding_avatar_child_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AvatarChildRowBinding bind(View view) {
        return new AvatarChildRowBinding((FrameLayout) view);
    }
}
