/*
 * Binds the space_page layout: a FrameLayout root with a progress bar, a failure panel, a
 * pull-to-refresh wrapper around a list, and a title bar wrapped in the nested BackTitle. The
 * inflate overloads all end in the three-argument form, which inflates the layout, optionally
 * attaches it and calls bind. bind resolves each child by id, binds the failure panel through
 * LayoutUiFailedBinding.bind, and hands the results to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout space_page, written from its callers (no generated binding was kept). */
public final class SpacePageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final LayoutUiFailedBinding layoutUiFailed;
    public final SwipeRefreshLayout srSpacePage;
    public final RecyclerView rvSpacePage;
    /**
     * Made in bind by wrapping the TextView found by id layoutBackSpace.
     */
    public final BackTitle layoutBackSpace;

    /** The page's title bar: its title, which takes the user back. */
    public static final class BackTitle implements ViewBinding {
        /**
         * Both the stored view and the binding's root. A BackTitle binds only this one view.
         */
        public final TextView root;

        public BackTitle(TextView root) {
            this.root = root;
        }

        @Override
        public TextView getRoot() {
            return root;
        }
    }

    public SpacePageBinding(FrameLayout root, ProgressBar progressBar, LayoutUiFailedBinding layoutUiFailed, SwipeRefreshLayout srSpacePage, RecyclerView rvSpacePage, BackTitle layoutBackSpace) {
        this.root = root;
        this.progressBar = progressBar;
        this.layoutUiFailed = layoutUiFailed;
        this.srSpacePage = srSpacePage;
        this.rvSpacePage = rvSpacePage;
        this.layoutBackSpace = layoutBackSpace;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SpacePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpacePageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SpacePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated without attaching so bind receives it; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.space_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SpacePageBinding bind(View view) {
        // If the failure panel lacks its container, text or retry button,
        // LayoutUiFailedBinding.bind throws NullPointerException naming the first missing id.
        // Other children that are not found are stored as null.
        return new SpacePageBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressBar),
                LayoutUiFailedBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutUiFailed)),
                ViewBindings.findChildViewById(view, R.id.srSpacePage),
                ViewBindings.findChildViewById(view, R.id.rvSpacePage),
                new BackTitle(ViewBindings.findChildViewById(view, R.id.layoutBackSpace)));
    }
}
