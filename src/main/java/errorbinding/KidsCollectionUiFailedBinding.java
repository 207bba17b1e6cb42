/*
 * Inflates the kids collection failure layout and binds its root together with the container and
 * retry views by id. Inflation never attaches through the inflater; the view is added to the
 * parent afterwards only on request.
 */
package errorbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout kids_collection_ui_failed, written from its callers (no generated binding was kept). */
public final class KidsCollectionUiFailedBinding implements ViewBinding {
    public final FrameLayout root;
    public final Object container;
    public final Object btnRetry;

    /**
     * Both child references are typed as Object, so callers must cast them before using widget
     * methods.
     */
    public KidsCollectionUiFailedBinding(FrameLayout root, Object container, Object btnRetry) {
        this.root = root;
        this.container = container;
        this.btnRetry = btnRetry;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * A null parent means the root gets no layout params from a parent.
     */
    public static KidsCollectionUiFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidsCollectionUiFailedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidsCollectionUiFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.kids_collection_ui_failed, parent, false);
        // Attaching requires a non-null parent; a null one here makes addView throw.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Casting the root to FrameLayout throws for any other root type. Child lookups yield null for
     * an id missing from the layout, and no cast to a widget type is applied to them.
     */
    public static KidsCollectionUiFailedBinding bind(View view) {
        return new KidsCollectionUiFailedBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.container),
                ViewBindings.findChildViewById(view, R.id.btn_retry));
    }
}
