package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. pager holds the FabBinding, container holds the
 * LayoutUiFailedBinding, and header holds a KSerializerCache.
 */
public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final KSerializerCache header;
    public final FabBinding pager;
    public final LayoutUiFailedBinding container;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextView titleView;

    public ListBinding(LinearLayout linearLayout, KSerializerCache kSerializerCache, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.header = kSerializerCache;
        this.pager = fabBinding;
        this.container = layoutUiFailedBinding;
        this.progressBar = progressBar;
        this.list = recyclerView;
        this.titleView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
