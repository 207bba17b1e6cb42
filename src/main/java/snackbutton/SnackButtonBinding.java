/*
 * Wraps the snack_button layout, whose FrameLayout root is the only view it holds. The one- and
 * two-argument inflate overloads delegate to the three-argument one. That one inflates without
 * attaching, adds the view to the parent when attachToParent is true, and passes it to bind.
 */
package snackbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout snack_button, written from its callers (no generated binding was kept). */
public final class SnackButtonBinding implements ViewBinding {
    public final FrameLayout root;

    public SnackButtonBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SnackButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SnackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * A true attachToParent needs a non-null parent, as addView is called on it.
     */
    public static SnackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.snack_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * bind looks up no children and only casts, so a view that is not a FrameLayout throws
     * ClassCastException.
     */
    public static SnackButtonBinding bind(View view) {
        return new SnackButtonBinding((FrameLayout) view);
    }
}
