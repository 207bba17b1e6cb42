/*
 * Stores the parts of a LinearLayout-rooted layout in final fields: nested LayoutBackBinding,
 * FabBinding and LayoutUiFailedBinding holders, plus a second LinearLayout, a divider View, two
 * ProgressBars, two RecyclerViews and two TextViews. The constructor only assigns, and getRoot
 * returns the outer LinearLayout.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FabBinding;

import databinding.LayoutUiFailedBinding;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final LinearLayout root;
    public final LayoutBackBinding header;
    public final FabBinding fab;
    public final LinearLayout container;
    public final LayoutUiFailedBinding footer;
    public final View divider;
    public final ProgressBar progressBar;
    public final ProgressBar progressBar1;
    public final RecyclerView list;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView emptyTextView;

    /**
     * Parameters follow field order one-to-one, and the LayoutBackBinding comes in as
     * kSerializerCache. progressBar and list take the first ProgressBar and RecyclerView;
     * progressBar1 and recyclerView take the second.
     */
    public ProgressListBinding(LinearLayout linearLayout, LayoutBackBinding kSerializerCache, FabBinding fabBinding, LinearLayout linearLayout2, LayoutUiFailedBinding layoutUiFailedBinding, View view, ProgressBar progressBar, ProgressBar progressBar1, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.header = kSerializerCache;
        this.fab = fabBinding;
        this.container = linearLayout2;
        this.footer = layoutUiFailedBinding;
        this.divider = view;
        this.progressBar = progressBar;
        this.progressBar1 = progressBar1;
        this.list = recyclerView;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.emptyTextView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
