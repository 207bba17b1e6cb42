/*
 * Binds the fragment_session layout, which exposes only its FrameLayout root. The inflate
 * overloads feed into bind, and bind does no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_session, written from its callers (no generated binding was kept). */
public final class FragmentSessionBinding implements ViewBinding {
    public final FrameLayout root;

    public FragmentSessionBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSessionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params. Attaching happens below and only when
        // attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSessionBinding bind(View view) {
        // The view passed in must be a FrameLayout, or the cast throws ClassCastException.
        return new FragmentSessionBinding((FrameLayout) view);
    }
}
