package com.google.android.gms.internal.pal;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the kids search's result card (item_kids_search: root, banner, title), under the merged class
 * name its caller uses; written from search.adapter.SearchResultsAdapter's call.
 */
public final class dk_2 implements ViewBinding {
    public final Object rootView;
    public final Object imgBanner;
    public final Object txtTitle;

    public dk_2(View root, View banner, View title, int variant) {
        this.rootView = root;
        this.imgBanner = banner;
        this.txtTitle = title;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
