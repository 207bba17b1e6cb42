package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding3.WebViewBinding
import net.jalvatec.presentation.dialog.EmergencyDialogFragments

/**
 * The emergency page's pull-to-refresh, the refresh role of app.session.MultiCallback (whose other roles do not build):
 * stops the spinner and reloads the page.
 */
class ScrollLogic(private val dialog: EmergencyDialogFragments, private val url: String) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (dialog.binding!! as WebViewBinding).refreshLayout.isRefreshing = false
        (dialog.binding!! as WebViewBinding).webView.loadUrl(url)
    }
}
