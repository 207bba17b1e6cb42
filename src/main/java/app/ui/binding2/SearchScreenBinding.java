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

/**
 * Holds the views of the search screen. Every field is final and set once, so one instance belongs
 * to one inflated layout.
 */
public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final ConstraintLayout resultsContainer;

    @NonNull
    public final ConstraintLayout emptyContainer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView filterIcon;

    /**
     * toolbarBinding and statusView are bindings themselves, so their child views are reached
     * through them.
     */
    @NonNull
    public final FabBinding toolbarBinding;

    @NonNull
    public final LayoutUiFailedBinding statusView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final RecyclerView resultList;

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
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.filterContainer = filterContainer;
        this.resultsContainer = resultsContainer;
        this.emptyContainer = emptyContainer;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.filterIcon = filterIcon;
        this.toolbarBinding = toolbarBinding;
        this.statusView = statusView;
        this.loadingBar = loadingBar;
        this.suggestionList = suggestionList;
        this.resultList = resultList;
    }

    /**
     * Returns the CoordinatorLayout passed in as root. It is the top view of this binding.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
