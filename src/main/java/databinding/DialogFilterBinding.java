/*
 * Inflates dialog_filter and binds its apply and clear buttons, a progress view, the filter
 * RecyclerView and two included layouts wrapped in their own bindings. inflate leads to bind,
 * which builds the nested LayoutHeaderBinding and LayoutUiFailedBinding from the views at their
 * include ids before constructing this object. Callers reach the header and failure views through
 * those nested bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout dialog_filter, written from its callers (no generated binding was kept). */
public final class DialogFilterBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnApply;
    /**
     * Held as View, so the layout may use any view class under R.id.pbFilter.
     */
    public final View pbFilter;
    public final RecyclerView rvFilter;
    public final Button btnFilterClear;
    /**
     * Built by LayoutHeaderBinding.bind from the view at R.id.layoutBackFilter.
     */
    public final LayoutHeaderBinding layoutBackFilter;
    public final LayoutUiFailedBinding layoutUiFailed;

    public DialogFilterBinding(FrameLayout root, Button btnApply, View pbFilter, RecyclerView rvFilter, Button btnFilterClear, LayoutHeaderBinding layoutBackFilter, LayoutUiFailedBinding layoutUiFailed) {
        this.root = root;
        this.btnApply = btnApply;
        this.pbFilter = pbFilter;
        this.rvFilter = rvFilter;
        this.btnFilterClear = btnFilterClear;
        this.layoutBackFilter = layoutBackFilter;
        this.layoutUiFailed = layoutUiFailed;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DialogFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static DialogFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogFilterBinding bind(View view) {
        // Both nested bind calls run before the constructor, so an exception from either leaves no
        // DialogFilterBinding created; the root must also be a FrameLayout.
        return new DialogFilterBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.btnApply),
                ViewBindings.findChildViewById(view, R.id.pbFilter),
                ViewBindings.findChildViewById(view, R.id.rvFilter),
                ViewBindings.findChildViewById(view, R.id.btnFilterClear),
                LayoutHeaderBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutBackFilter)),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutUiFailed)));
    }
}
