/*
 * Inflates databinding_channel_live_grid and exposes its FrameLayout root and the single
 * RecyclerView under R.id.rv. The overloads narrow to the three-argument inflate, which inflates
 * detached and then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_channel_live_grid, written from its callers (no generated binding was kept). */
public final class ChannelLiveGridBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rv;

    public ChannelLiveGridBinding(FrameLayout root, RecyclerView rv) {
        this.root = root;
        this.rv = rv;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChannelLiveGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same as the three-argument form with attachToParent false: parent only shapes the root's
     * layout params, and the caller still adds the view.
     */
    public static ChannelLiveGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ChannelLiveGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.databinding_channel_live_grid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChannelLiveGridBinding bind(View view) {
        // rv is null when no child with R.id.rv exists under view.
        return new ChannelLiveGridBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rv));
    }
}
