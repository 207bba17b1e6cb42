/*
 * Inflates layout frame, whose root is a bare FrameLayout with no child lookups. Both shorter
 * inflate overloads pass false for attachToParent, and every path ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout frame, written from its callers (no generated binding was kept). */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the frame itself; attaching afterwards keeps bind
        // from receiving parent, and attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameBinding bind(View view) {
        // Any view is accepted, but one that is not a FrameLayout throws ClassCastException.
        return new FrameBinding((FrameLayout) view);
    }
}
