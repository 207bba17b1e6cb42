/*
 * Binds the kids_space_page layout: a FrameLayout root with a progress bar, a pull-to-refresh
 * wrapper, a list, a shared failure panel and a q0_2 built around the backSpace view. The inflate
 * overloads all reach the three-argument form, which inflates the layout and passes its root to
 * bind. bind resolves every child by id and hands the results to the constructor, which only
 * stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.compose.ui.node.q0_2;
import sharedlayouts.UiFailedBinding;
import net.jalvatec.R;

/** View binding of layout kids_space_page, written from its callers (no generated binding was kept). */
public final class KidsSpacePageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final UiFailedBinding uiFailed;
    /**
     * Built in bind, not looked up directly: bind wraps the backSpace view in a new q0_2.
     */
    public final q0_2 backSpace;

    public KidsSpacePageBinding(FrameLayout root, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, UiFailedBinding uiFailed, q0_2 backSpace) {
        this.root = root;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.uiFailed = uiFailed;
        this.backSpace = backSpace;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static KidsSpacePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidsSpacePageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidsSpacePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root that bind expects.
        // Attaching is then done by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.kids_space_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KidsSpacePageBinding bind(View view) {
        // The q0_2 constructor receives the same backSpace view twice, from two identical lookups.
        // The failure panel is bound by UiFailedBinding.bind from the uiFailed view. Other
        // children not found stay null, and a non-FrameLayout root throws ClassCastException at
        // the cast.
        return new KidsSpacePageBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressBar),
                ViewBindings.findChildViewById(view, R.id.swipeRefresh),
                ViewBindings.findChildViewById(view, R.id.recyclerView),
                UiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.uiFailed)),
                new q0_2(ViewBindings.findChildViewById(view, R.id.backSpace), ViewBindings.findChildViewById(view, R.id.backSpace)));
    }
}
