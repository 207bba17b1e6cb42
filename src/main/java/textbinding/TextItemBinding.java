/*
 * Inflates layout textbinding_text_item and wraps its FrameLayout root and text child. Every
 * inflate overload funnels into the three-argument one, which then hands the view to bind.
 */
package textbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout textbinding_text_item, written from its callers (no generated binding was kept). */
public final class TextItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView text;

    public TextItemBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view to the parent afterwards, so the
        // returned view is the layout root rather than the parent. With attachToParent true and a
        // null parent, addView throws.
        View view = inflater.inflate(R.layout.textbinding_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TextItemBinding bind(View view) {
        // The cast throws if the layout root is not a FrameLayout. findChildViewById searches
        // below the root, not the root itself, and a null result is stored without a check.
        return new TextItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.text));
    }
}
