/*
 * Holds the views of the UGC fragment: a CoordinatorLayout root, a nested FabBinding, a main
 * container, a swipe-refresh layout, and error text, a progress bar and a WebView. The constructor
 * only stores what it is given; nothing here inflates a layout or looks up views.
 */
package binding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import databinding.FabBinding;

/** View binding of fragment_ugc, written from its callers (no generated binding was kept). */
public final class UgcFragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FabBinding layoutBtnFabUgc;
    public final CoordinatorLayout mainContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView ugcError;
    public final ProgressBar ugcLoading;
    public final WebView webview;

    public UgcFragmentBinding(CoordinatorLayout root, FabBinding layoutBtnFabUgc, CoordinatorLayout mainContainer, SwipeRefreshLayout swipeRefreshLayout, TextView ugcError, ProgressBar ugcLoading, WebView webview) {
        this.root = root;
        this.layoutBtnFabUgc = layoutBtnFabUgc;
        this.mainContainer = mainContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.ugcError = ugcError;
        this.ugcLoading = ugcLoading;
        this.webview = webview;
    }

    /**
     * Returns root, not mainContainer, although both are CoordinatorLayouts held in separate
     * fields.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
