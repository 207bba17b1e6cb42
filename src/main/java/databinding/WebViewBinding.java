/*
 * Binds the web_view layout: a FrameLayout root with a loading bar and a pull-to-refresh wrapper
 * holding a WebView. The inflate overloads end in the three-argument form, which inflates
 * unattached, adds the view to the parent on request and calls bind. bind finds the three children
 * by id and passes them to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout web_view, written from its callers (no generated binding was kept). */
public final class WebViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar webViewLoading;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    public WebViewBinding(FrameLayout root, ProgressBar webViewLoading, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        this.root = root;
        this.webViewLoading = webViewLoading;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root that bind needs. Attaching is then done
        // with addView, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WebViewBinding bind(View view) {
        // A child whose id is not found is stored as null, and a root that is not a FrameLayout
        // throws ClassCastException at the cast.
        return new WebViewBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.webViewLoading),
                ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout),
                ViewBindings.findChildViewById(view, R.id.webView));
    }
}
