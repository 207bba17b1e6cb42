/*
 * Holds the views of a list screen as passed in: a LinearLayout root, a failure container, a
 * nested back-button binding, a nested failure binding, a RecyclerView inside a SwipeRefreshLayout
 * field and a divider. The constructor stores each argument unchanged and getRoot returns the
 * stored root.
 */
package app.binding.holders;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import databinding.LayoutUiFailedBinding;
import viewbinding.BackButtonBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LiveEventBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The failure container is a separate field from layoutUiFailed: this one is a plain
     * LinearLayout, the other a nested binding with its own views.
     */
    public final LinearLayout fullLayoutUiFailed;
    public final BackButtonBinding layoutBackLiveEvent;
    public final LayoutUiFailedBinding layoutUiFailed;
    public final RecyclerView recyclerViewLiveEvent;
    public final SwipeRefreshLayout swipeRefresh;
    public final View toolbarDivider;

    public LiveEventBinding(LinearLayout root, LinearLayout fullLayoutUiFailed, BackButtonBinding layoutBackLiveEvent, LayoutUiFailedBinding layoutUiFailed, RecyclerView recyclerViewLiveEvent, SwipeRefreshLayout swipeRefresh, View toolbarDivider) {
        this.root = root;
        this.fullLayoutUiFailed = fullLayoutUiFailed;
        this.layoutBackLiveEvent = layoutBackLiveEvent;
        this.layoutUiFailed = layoutUiFailed;
        this.recyclerViewLiveEvent = recyclerViewLiveEvent;
        this.swipeRefresh = swipeRefresh;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
