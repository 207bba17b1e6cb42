/*
 * Drives the UGC web view. Page start and finish refresh the fragment's loading views, errors on
 * archive requests swap in an error view, and links the deep link router recognises are opened
 * in-app instead of loaded. On API 24 and lower, requests go through the fragment's interception,
 * falling back to the default response if it throws. History updates also redirect recognised
 * links and set the bottom padding depending on whether the URL is a mobile one.
 */
package co.cytadex.ugc.presentation

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.makeInvisible
import ui.extensions.show2 as show

class UgcWebViewClient(private val fragment: UgcFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.updateLoadingViews()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.updateLoadingViews()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        //only show the error view when the failing request belongs to the archive url
        when (request?.url?.toString()
            ?.contains(fragment.appConfigLazy.value.getArchiveUrl())) {
            // A null request or URL gives null and returns as well, so the page stays visible.
            true -> {}
            else -> return
        }
        // Hides the page and the loading indicator and shows the error view.
        fragment.binding!!.apply {
            webview.makeInvisible()
            ugcLoading.hide()
            ugcError.show()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Only GET and HEAD requests are intercepted, and only up to API 24
        return if (Build.VERSION.SDK_INT <= 24 && request.method.uppercase() in arrayOf("GET", "HEAD")) {
            // Any exception from the fragment's interception falls back to the default behaviour,
            // letting WebView load the request itself.
            try {
                UgcFragment.interceptWebRequest(fragment, request)
            } catch (e: Throwable) {
                super.shouldInterceptRequest(view, request)
            }
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url?.toString()
        //Urls the router can map to an in-app link are opened by the fragment
        val deepLinkPair =
            fragment.deepLinkRouter.value.buildProgramUri(url)
        // Returning true stops WebView's own navigation once the link is opened in-app. URLs
        // containing /user return false, so the web view loads them itself.
        return if (deepLinkPair != null) {
            fragment.openUrl(deepLinkPair.toString())
            true
        } else if (url?.contains("/user") == true) {
            false
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    // Only intercepted up to API 24
    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        return if (Build.VERSION.SDK_INT <= 24) {
            try {
                UgcFragment.interceptUrlRequest(fragment, url)
            } catch (e: Throwable) {
                super.shouldInterceptRequest(view, url)
            }
        } else {
            super.shouldInterceptRequest(view, url)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Every SSL error cancels the load, so such a page is never shown.
        handler?.cancel()
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // History changes made while the fragment is not resumed neither redirect nor change the
        // padding.
        if (fragment.isResumed.not()) return

        url?.run {
            fragment.deepLinkRouter.value.buildProgramUri(this)?.let { deepLink ->
                fragment.openUrl(deepLink.toString())
                // Going back moves the web view off the link just opened in-app, and the return
                // skips the padding update.
                view?.goBack()
                return
            }
        }

        // A null url becomes the string "null" here and is checked like any other URL.
        when (fragment.viewModel.isMobileUrl(url.toString())) {
            true -> {
                // Mobile pages get bottom padding of bottom_navigation_padding, truncated from
                // float pixels; all other pages get none.
                fragment.binding!!.mainContainer.setPadding(
                    0,
                    0,
                    0,
                    fragment.binding!!.mainContainer.context.resources.getDimension(R.dimen.bottom_navigation_padding)
                        .toInt()
                )
            }

            else -> {
                fragment.binding!!.mainContainer.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }
}
