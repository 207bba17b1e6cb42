package ui.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout storage, written from its callers (no generated binding was kept). */
public final class StorageBinding implements ViewBinding {
    public final FrameLayout root;

    public StorageBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static StorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.storage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StorageBinding bind(View view) {
        return new StorageBinding((FrameLayout) view);
    }
}
