/*
 * Inflates layout app_data_channel_live_grid and binds its FrameLayout root plus two RecyclerViews
 * and a button found by id. Both shorter inflate overloads pass false for attachToParent, and
 * every path ends in bind, which builds the object from the inflated view.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout app_data_channel_live_grid, written from its callers (no generated binding was kept). */
public final class ChannelLiveGridBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final Button button;
    public final RecyclerView list;

    public ChannelLiveGridBinding(FrameLayout root, RecyclerView recyclerView, Button button, RecyclerView list) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.button = button;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChannelLiveGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChannelLiveGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ChannelLiveGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the new layout's own root; attaching
        // afterwards with addView keeps bind from receiving parent instead.
        View view = inflater.inflate(R.layout.app_data_channel_live_grid, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChannelLiveGridBinding bind(View view) {
        // findChildViewById searches the view's descendants and returns null for an absent id, so
        // a missing id leaves that field null; a root that is not a FrameLayout throws
        // ClassCastException.
        return new ChannelLiveGridBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerView),
                ViewBindings.findChildViewById(view, R.id.button),
                ViewBindings.findChildViewById(view, R.id.list));
    }
}
