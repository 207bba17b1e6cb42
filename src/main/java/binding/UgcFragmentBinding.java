package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class UgcFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View fabBinding;
    public final CoordinatorLayout root2;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView ugcError;
    public final ProgressBar ugcLoading;
    public final WebView ugcWebview;

    public UgcFragmentBinding(CoordinatorLayout root, View fabBinding, CoordinatorLayout root2, SwipeRefreshLayout swipeRefreshLayout, TextView ugcError, ProgressBar ugcLoading, WebView ugcWebview) {
        this.root = root;
        this.fabBinding = fabBinding;
        this.root2 = root2;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.ugcError = ugcError;
        this.ugcLoading = ugcLoading;
        this.ugcWebview = ugcWebview;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
