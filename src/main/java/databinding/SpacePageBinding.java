package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout space_page, written from its callers (no generated binding was kept). */
public final class SpacePageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;
    public final FrameLayout layoutUiFailed;
    public final SwipeRefreshLayout srSpacePage;

    public SpacePageBinding(FrameLayout root, ProgressBar progressBar, FrameLayout layoutUiFailed, SwipeRefreshLayout srSpacePage) {
        this.root = root;
        this.progressBar = progressBar;
        this.layoutUiFailed = layoutUiFailed;
        this.srSpacePage = srSpacePage;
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
        View view = inflater.inflate(R.layout.space_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SpacePageBinding bind(View view) {
        return new SpacePageBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.progressBar),
                ViewBindings.findChildViewById(view, R.id.layoutUiFailed),
                ViewBindings.findChildViewById(view, R.id.srSpacePage));
    }
}
