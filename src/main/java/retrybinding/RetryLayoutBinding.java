/*
 * Holds the root FrameLayout and retry image of layout retry_layout. Callers create it through one
 * of the inflate overloads, which all lead into the three-argument form and then into bind.
 * Callers can also call bind on a view they already have.
 */
package retrybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout retry_layout, written from its callers (no generated binding was kept). */
public final class RetryLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView retryImageView;

    public RetryLayoutBinding(FrameLayout root, ImageView retryImageView) {
        this.root = root;
        this.retryImageView = retryImageView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RetryLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RetryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RetryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and is added to the parent only when asked, so
        // bind receives the layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.retry_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RetryLayoutBinding bind(View view) {
        // The root is cast to FrameLayout, so bind expects the root view of retry_layout. The
        // image is looked up by its id under that root.
        return new RetryLayoutBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.retryImageView));
    }
}
