/*
 * Stores the parts of a LinearLayout-rooted layout in final fields: three nested bindings, a
 * ProgressBar, a RecyclerView and a TextView. The constructor only assigns, so callers must look
 * up and pass each part, and getRoot returns the LinearLayout.
 */
package app.data;

import viewbinding.BackButtonBinding;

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
 * LayoutUiFailedBinding, and header holds the back button's BackButtonBinding.
 */
public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final BackButtonBinding header;
    public final FabBinding pager;
    public final LayoutUiFailedBinding container;
    public final ProgressBar pb;
    public final RecyclerView list;
    public final TextView emptyText;

    /**
     * The BackButtonBinding arrives as the parameter named kSerializerCache and is stored in
     * header. pb gets the ProgressBar and emptyText the TextView.
     */
    public ListBinding(LinearLayout linearLayout, BackButtonBinding kSerializerCache, FabBinding fabBinding, LayoutUiFailedBinding layoutUiFailedBinding, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.root = linearLayout;
        this.header = kSerializerCache;
        this.pager = fabBinding;
        this.container = layoutUiFailedBinding;
        this.pb = progressBar;
        this.list = recyclerView;
        this.emptyText = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
