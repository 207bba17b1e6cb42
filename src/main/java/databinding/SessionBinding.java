package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout session, written from its callers (no generated binding was kept). */
public final class SessionBinding implements ViewBinding {
    public final FrameLayout root;

    public SessionBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SessionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SessionBinding bind(View view) {
        return new SessionBinding((FrameLayout) view);
    }
}
