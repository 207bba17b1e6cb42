/*
 * Binds the databinding_item layout, a FrameLayout that wraps one RecyclerView. inflate builds the
 * tree and hands it to bind, which finds that list by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_item, written from its callers (no generated binding was kept). */
public final class ItemBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * This is the list found under R.id.recyclerView. It is null if the inflated layout lacks that
     * id.
     */
    public final RecyclerView recyclerView;

    public ItemBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the inflater size the root for that
        // container. attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.databinding_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemBinding bind(View view) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerView));
    }
}
