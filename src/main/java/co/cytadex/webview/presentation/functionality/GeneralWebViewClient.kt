/*
 * Drives the loading indicator and link routing for a WebViewFragment's WebView. Page start shows
 * the loading view, and commit-visible and finish hide it again, but only while the fragment is
 * resumed; finish also stops the swipe-refresh spinner. A tapped link either triggers the
 * fragment's back handling or is loaded in the same WebView.
 */
package co.cytadex.webview.presentation.functionality

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.cytadex.webview.presentation.WebViewFragment
import databinding.WebViewBinding
import ui.extensions.hide
import ui.extensions.show2 as show

internal class GeneralWebViewClient(val fragment: WebViewFragment, val binding : WebViewBinding) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // An IllegalStateException from showing the indicator is swallowed so that page start
        // carries on.
        try {
            show(binding.webViewLoading)
        }catch (e: IllegalStateException){
        }
    }

    /**
     * Returning true stops the WebView from loading the link itself; the false path after a caught
     * exception lets it load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val urlString = request.url.toString()
        try {
            if (urlString.contains("/p/")) {
                fragment.handleBackPress()
            } else  if (urlString.contains("https://streaming.example") && urlString.contains("from_app")) {
                fragment.handleBackPress()
            } else {
                view?.loadUrl(urlString)
            }
            return true
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Views are touched only while the fragment is resumed.
        if (fragment.isResumed) {
            binding.swipeRefreshLayout.isRefreshing = false
            hide(binding.webViewLoading)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (fragment.isResumed){
            hide(binding.webViewLoading)
        }
    }

}
