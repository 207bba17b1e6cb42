/*
 * Inflates layout_fab and binds its single extended floating action button, throwing when it is
 * absent. inflate inflates detached, attaches only on request and passes the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.jalvatec.R;

/**
 * Views of layout_fab: the button that takes a list back to its top.
 */
public final class FabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Named fab but found under R.id.fab_scroll_top.
     */
    @NonNull
    public final ExtendedFloatingActionButton fab;

    public FabBinding(@NonNull FrameLayout rootView, @NonNull ExtendedFloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fab, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabBinding bind(@NonNull View rootView) {
        int id = R.id.fab_scroll_top;
        ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        // A missing button ends binding here with a NullPointerException whose message holds the
        // resource name of fab_scroll_top, so fab is never null once bind returns.
        if (fab == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, else ClassCastException.
        return new FabBinding((FrameLayout) rootView, fab);
    }
}
