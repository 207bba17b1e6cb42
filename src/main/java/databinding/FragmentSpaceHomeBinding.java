/*
 * Binds the fragment_space_home layout: a SwipeRefreshLayout around a RecyclerView, a
 * SecondaryHeaderView, a skeleton ImageView and two nested bindings. The inflate overloads build
 * the tree and call bind, which resolves six ids. Four of them become direct fields, and two are
 * wrapped by LayoutUiFailedEpisodeBinding.bind and FabBinding.bind. Every field is final and
 * points at the views present at bind time, so a recreated view tree needs a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.cytadex.headers.SecondaryHeaderView;
import layoutbinding.LayoutUiFailedEpisodeBinding;
import net.jalvatec.R;

/** View binding of layout fragment_space_home, written from its callers (no generated binding was kept). */
public final class FragmentSpaceHomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final LayoutUiFailedEpisodeBinding layoutUiFailed;
    public final SecondaryHeaderView secondaryHeader;
    public final SwipeRefreshLayout swipeRefreshSpace;
    public final RecyclerView recyclerSpaceHome;
    public final ImageView imgProgressSkeleton;
    /**
     * FabBinding has no import, so it resolves from this same databinding package.
     */
    public final FabBinding layoutBtnFabSpace;

    public FragmentSpaceHomeBinding(FrameLayout root, LayoutUiFailedEpisodeBinding layoutUiFailed, SecondaryHeaderView secondaryHeader, SwipeRefreshLayout swipeRefreshSpace, RecyclerView recyclerSpaceHome, ImageView imgProgressSkeleton, FabBinding layoutBtnFabSpace) {
        this.root = root;
        this.layoutUiFailed = layoutUiFailed;
        this.secondaryHeader = secondaryHeader;
        this.swipeRefreshSpace = swipeRefreshSpace;
        this.recyclerSpaceHome = recyclerSpaceHome;
        this.imgProgressSkeleton = imgProgressSkeleton;
        this.layoutBtnFabSpace = layoutBtnFabSpace;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false sizes the root for that container without adding it.
        // The addView below adds it only on request.
        View view = inflater.inflate(R.layout.fragment_space_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSpaceHomeBinding bind(View view) {
        // The nested bindings are built in argument order, LayoutUiFailedEpisodeBinding first and
        // FabBinding last. What either bind method does with a missing child is decided in those
        // classes, not here.
        return new FragmentSpaceHomeBinding((FrameLayout) view,
                LayoutUiFailedEpisodeBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutUiFailed)),
                ViewBindings.findChildViewById(view, R.id.secondaryHeader),
                ViewBindings.findChildViewById(view, R.id.swipeRefreshSpace),
                ViewBindings.findChildViewById(view, R.id.recyclerSpaceHome),
                ViewBindings.findChildViewById(view, R.id.imgProgressSkeleton),
                FabBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutBtnFabSpace)));
    }
}
