package app.binding.holders;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import toolbar.BackButtonBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class LiveEventBinding implements ViewBinding {
    public final LinearLayout root;
    public final View fullLayoutUiFailed;
    public final BackButtonBinding layoutBackLiveEvent;
    public final View layoutUiFailed;
    public final View recyclerViewLiveEvent;
    public final View swipeRefresh;
    public final View toolbarDivider;

    public LiveEventBinding(LinearLayout root, View fullLayoutUiFailed, BackButtonBinding layoutBackLiveEvent, View layoutUiFailed, View recyclerViewLiveEvent, View swipeRefresh, View toolbarDivider) {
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
