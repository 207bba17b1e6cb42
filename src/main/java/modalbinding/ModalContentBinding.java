package modalbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout modal_content, written from its callers (no generated binding was kept). */
public final class ModalContentBinding implements ViewBinding {
    public final FrameLayout root;

    public ModalContentBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ModalContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModalContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ModalContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.modal_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ModalContentBinding bind(View view) {
        return new ModalContentBinding((FrameLayout) view);
    }
}
