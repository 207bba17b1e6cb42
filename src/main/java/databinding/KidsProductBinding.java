/*
 * Holds the views of the kids_product layout: a FrameLayout root with a product list, a loading
 * bar, a title, an empty-list text and an embedded failure panel. Every inflate overload ends in
 * the three-argument form, which inflates the layout and hands its root to bind. bind finds each
 * child by id and passes it to the constructor, which only stores it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout kids_product, written from its callers (no generated binding was kept). */
public final class KidsProductBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerViewProduct;
    public final ProgressBar progressLoad;
    public final TextView txtTitle;
    public final TextView txtEmptyList;
    public final LayoutUiFailedBinding errorLayout;

    public KidsProductBinding(FrameLayout root, RecyclerView recyclerViewProduct, ProgressBar progressLoad, TextView txtTitle, TextView txtEmptyList, LayoutUiFailedBinding errorLayout) {
        this.root = root;
        this.recyclerViewProduct = recyclerViewProduct;
        this.progressLoad = progressLoad;
        this.txtTitle = txtTitle;
        this.txtEmptyList = txtEmptyList;
        this.errorLayout = errorLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static KidsProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidsProductBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidsProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes LayoutInflater return the layout's own root,
        // not the parent, so bind gets the FrameLayout. The parent still supplies layout params.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View view = inflater.inflate(R.layout.kids_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KidsProductBinding bind(View view) {
        // A child that findChildViewById does not find is stored as null. The failure panel goes
        // through LayoutUiFailedBinding.bind instead, which throws NullPointerException naming the
        // first of its required views that is missing.
        return new KidsProductBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerViewProduct),
                ViewBindings.findChildViewById(view, R.id.progressLoad),
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.txtEmptyList),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.errorLayout)));
    }
}
