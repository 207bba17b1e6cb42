/*
 * Holds typed references to the views of a search screen whose root is a CoordinatorLayout, so
 * callers reach each view through a field. The constructor only stores its fourteen arguments, and
 * getRoot returns the stored root. Nothing is inflated or looked up here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout abSearch;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ConstraintLayout emptyContent;

    @NonNull
    public final ConstraintLayout emptyMostSearchContent;

    @NonNull
    public final ConstraintLayout filterRootLayout;

    @NonNull
    public final ImageView imgFilter;

    @NonNull
    public final ImageView imgFilterClearBtn;

    @NonNull
    public final ImageView imgSearchBar;

    /**
     * Typed as a nested binding class rather than a view, like layoutUiFailed below.
     */
    @NonNull
    public final FabBinding layoutBtnFabSearch;

    @NonNull
    public final LayoutUiFailedBinding layoutUiFailed;

    @NonNull
    public final ProgressBar pbSearch;

    @NonNull
    public final RecyclerView rvFilterSelected;

    @NonNull
    public final RecyclerView rvSearch;

    /**
     * Fields are filled strictly by position, and several parameter names differ from the fields
     * they fill. filterContainer goes to emptyContent, resultsContainer to emptyMostSearchContent
     * and emptyContainer to filterRootLayout. backIcon goes to imgFilter and filterIcon to
     * imgSearchBar. Callers must pass views in field order, not by parameter name.
     */
    public SearchScreenBinding(@NonNull CoordinatorLayout root,
                                @NonNull AppBarLayout appBar,
                                @NonNull EditText searchInput,
                                @NonNull ConstraintLayout filterContainer,
                                @NonNull ConstraintLayout resultsContainer,
                                @NonNull ConstraintLayout emptyContainer,
                                @NonNull ImageView backIcon,
                                @NonNull ImageView clearIcon,
                                @NonNull ImageView filterIcon,
                                @NonNull FabBinding toolbarBinding,
                                @NonNull LayoutUiFailedBinding statusView,
                                @NonNull ProgressBar loadingBar,
                                @NonNull RecyclerView suggestionList,
                                @NonNull RecyclerView resultList) {
        this.root = root;
        this.abSearch = appBar;
        this.edtSearch = searchInput;
        this.emptyContent = filterContainer;
        this.emptyMostSearchContent = resultsContainer;
        this.filterRootLayout = emptyContainer;
        this.imgFilter = backIcon;
        this.imgFilterClearBtn = clearIcon;
        this.imgSearchBar = filterIcon;
        this.layoutBtnFabSearch = toolbarBinding;
        this.layoutUiFailed = statusView;
        this.pbSearch = loadingBar;
        this.rvFilterSelected = suggestionList;
        this.rvSearch = resultList;
    }

    @NonNull
    @Override
    public View getRoot() {
        // No cast is needed, because the field is already declared as a View subtype.
        return root;
    }
}
