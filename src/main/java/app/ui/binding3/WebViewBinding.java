/*
 * Holds the web screen's root ConstraintLayout, a SwipeRefreshLayout and a WebView in final fields
 * that the constructor sets once. The caller supplies each view, and getRoot returns the root for
 * the ViewBinding interface.
 */
package app.ui.binding3;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;

    public WebViewBinding(final ConstraintLayout rootView, final SwipeRefreshLayout refreshLayout, final WebView webView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
