package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the kids home's title-inside banner row (item_outer_banner_title_inside_kids), under the merged class name its callers use. */
public final class y4_2 implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final RecyclerView recyclerView;
    public final TextView txtTitle;

    public y4_2(LinearLayout root, View divider, RecyclerView recycler, TextView title) {
        this.rootView = root;
        this.divider = divider;
        this.recyclerView = recycler;
        this.txtTitle = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
