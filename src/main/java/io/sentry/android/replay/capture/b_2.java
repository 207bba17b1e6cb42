package io.sentry.android.replay.capture;

import android.widget.LinearLayout;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids home's watched-videos row (item_outer_kids_watched_videos) and slider row, under the merged class name its callers use. */
public final class b_2 implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    /** The row's title; the slider row's tab strip in variant 5. */
    public final View titleView;

    public b_2(LinearLayout root, RecyclerView recycler, View title, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.recyclerView = recycler;
        this.titleView = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
