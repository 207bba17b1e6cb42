/*
 * Groups the views of a filtered video list: a CoordinatorLayout root, an empty-state layout,
 * filter and clear-filter images, a back binding, a failure panel, a search progress bar and two
 * lists. It has no inflate or bind; callers find the views and pass them to the constructor, which
 * only stores them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.SingleViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class VodByFilterBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout emptyContent;
    public final ImageView imgFilter;
    public final ImageView imgFilterClearBtn;
    /**
     * A SingleViewBinding supplied by the caller.
     */
    public final SingleViewBinding layoutBack;
    public final LayoutUiFailedBinding layoutUiFailed;
    public final ProgressBar pbSearch;
    public final RecyclerView rvFilterSelected;
    public final RecyclerView rvVod;

    /**
     * No check is made here, so any argument the caller leaves null stays null in its field.
     */
    public VodByFilterBinding(CoordinatorLayout root, LinearLayout emptyContent, ImageView imgFilter, ImageView imgFilterClearBtn, SingleViewBinding layoutBack, LayoutUiFailedBinding layoutUiFailed, ProgressBar pbSearch, RecyclerView rvFilterSelected, RecyclerView rvVod) {
        this.root = root;
        this.emptyContent = emptyContent;
        this.imgFilter = imgFilter;
        this.imgFilterClearBtn = imgFilterClearBtn;
        this.layoutBack = layoutBack;
        this.layoutUiFailed = layoutUiFailed;
        this.pbSearch = pbSearch;
        this.rvFilterSelected = rvFilterSelected;
        this.rvVod = rvVod;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
