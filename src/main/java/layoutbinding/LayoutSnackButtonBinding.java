/*
 * Wraps the snack-button layout, whose only bound view is its FrameLayout root. The inflate
 * overloads all end in the three-argument one, and bind just casts the view.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_snack_button, written from its callers (no generated binding was kept). */
public final class LayoutSnackButtonBinding implements ViewBinding {
    public final FrameLayout root;

    public LayoutSnackButtonBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutSnackButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSnackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Passing parent with false lends its layout params to the new root without attaching;
     * attachToParent true adds it afterwards and needs a non-null parent.
     */
    public static LayoutSnackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_snack_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutSnackButtonBinding bind(View view) {
        // A root that is not a FrameLayout makes this cast throw.
        return new LayoutSnackButtonBinding((FrameLayout) view);
    }
}
