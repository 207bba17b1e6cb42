package com.google.android.gms.internal.measurement;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the kids search's section title (item_kids_title: root, title), under the merged class name its
 * callers use; written from search.adapter.SearchResultsAdapter's and ui.holder.ViewBindingHolder's calls.
 */
public final class l0_2 implements ViewBinding {
    public final Object rootView;
    public final Object txtTitle;

    public l0_2(View root, View title) {
        this.rootView = root;
        this.txtTitle = title;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
