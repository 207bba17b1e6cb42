/*
 * Binds the databinding_live_event layout, whose only child view the code uses is a progress bar.
 * inflate inflates the layout unattached, adds it to the parent only on request, then calls bind,
 * which casts the root and finds the bar by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_live_event, written from its callers (no generated binding was kept). */
public final class LiveEventBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public LiveEventBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LiveEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveEventBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LiveEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the returned view the layout root. Passing true requires a
        // non-null parent, since addView is called on it.
        View view = inflater.inflate(R.layout.databinding_live_event, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LiveEventBinding bind(View view) {
        // If no view has id progressBar, findChildViewById returns null and the field is left
        // null.
        return new LiveEventBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressBar));
    }
}
