/*
 * Holds the views of the ui_failed layout: a FrameLayout root, plus a container LinearLayout and a
 * retry Button that bind finds by id. The shorter inflate overloads pass a null parent or a false
 * attach to the three-argument one. That one inflates without attaching, adds the view to the
 * parent itself when asked, and hands the view to bind.
 */
package sharedlayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout ui_failed, written from its callers (no generated binding was kept). */
public final class UiFailedBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout container;
    public final Button retry;

    public UiFailedBinding(FrameLayout root, LinearLayout container, Button retry) {
        this.root = root;
        this.container = container;
        this.retry = retry;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static UiFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiFailedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it. When a parent
     * is given, it still supplies the layout params even when the view is not attached.
     */
    public static UiFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ui_failed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be a FrameLayout, or the cast throws. findChildViewById returns null when no
     * child has the id, and that null is stored in the field as it is.
     */
    public static UiFailedBinding bind(View view) {
        return new UiFailedBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.container),
                ViewBindings.findChildViewById(view, R.id.retry));
    }
}
