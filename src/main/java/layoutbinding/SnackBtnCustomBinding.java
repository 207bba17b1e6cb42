package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout snack_btn_custom, written from its callers (no generated binding was kept). */
public final class SnackBtnCustomBinding implements ViewBinding {
    public final FrameLayout root;

    public SnackBtnCustomBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SnackBtnCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SnackBtnCustomBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SnackBtnCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.snack_btn_custom, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SnackBtnCustomBinding bind(View view) {
        return new SnackBtnCustomBinding((FrameLayout) view);
    }
}
