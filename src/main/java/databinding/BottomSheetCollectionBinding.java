/*
 * Inflates bottom_sheet_collection and gathers its views: a progress bar, a top view, a title, the
 * product RecyclerView, an empty-list text and a nested binding for a failure layout. The one- and
 * two-argument inflate overloads call the three-argument one, which inflates detached, attaches
 * only when asked and hands the root to bind. bind looks each child up by id under that root and
 * passes the results straight to the constructor.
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

/** View binding of layout bottom_sheet_collection, written from its callers (no generated binding was kept). */
public final class BottomSheetCollectionBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressLoad;
    public final View viewTop;
    public final TextView txtTitle;
    public final RecyclerView recyclerViewProduct;
    public final TextView txtEmptyList;
    /**
     * Produced by LayoutUiFailedBinding.bind from the view found under
     * R.id.layoutKidProductUiFailed.
     */
    public final LayoutUiFailedBinding layoutKidProductUiFailed;

    public BottomSheetCollectionBinding(FrameLayout root, ProgressBar progressLoad, View viewTop, TextView txtTitle, RecyclerView recyclerViewProduct, TextView txtEmptyList, LayoutUiFailedBinding layoutKidProductUiFailed) {
        this.root = root;
        this.progressLoad = progressLoad;
        this.viewTop = viewTop;
        this.txtTitle = txtTitle;
        this.recyclerViewProduct = recyclerViewProduct;
        this.txtEmptyList = txtEmptyList;
        this.layoutKidProductUiFailed = layoutKidProductUiFailed;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BottomSheetCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BottomSheetCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, not parent; a given
        // parent only supplies layout params for that root.
        View view = inflater.inflate(R.layout.bottom_sheet_collection, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static BottomSheetCollectionBinding bind(View view) {
        // A lookup returns null for an id not found under view, and that null is stored as is; a
        // root other than a FrameLayout throws ClassCastException.
        return new BottomSheetCollectionBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressLoad),
                ViewBindings.findChildViewById(view, R.id.viewTop),
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.recyclerViewProduct),
                ViewBindings.findChildViewById(view, R.id.txtEmptyList),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutKidProductUiFailed)));
    }
}
