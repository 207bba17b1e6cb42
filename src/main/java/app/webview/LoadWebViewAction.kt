/*
 * When invoked, sets up the fragment's WebView, starts loading the URL and then attaches the
 * swipe-refresh listener. The WebView's cache is cleared. It gets JavaScript and DOM storage but
 * no file or content access, and FragmentWebViewClient handles its navigation. Each half sits in
 * its own try block, so an IllegalStateException during WebView setup still lets the refresh
 * listener be attached.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.ui.graphics.colorspace.s_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.cytadex.general.utils.UrlUtils
import co.cytadex.navigation.model.webview.WebViewType
import co.cytadex.product.presentation.component.ComponentLambda
import co.cytadex.webview.presentation.WebViewFragment
import jsbridge.JavascriptBridge

class LoadWebViewAction(val f: WebViewFragment, val type: WebViewType, val urlToLoad: String) : () -> Unit {
	override fun invoke() {

		try {

			val binding = f.binding!!
			val webView = binding.resolver as WebView
			with(webView) {

				clearCache(true)

				if (type == WebViewType.REFERRAL) {
					val host = UrlUtils.extractHost(urlToLoad)
					// Only referral pages get this bridge, exposed to page scripts as Android and
					// built with the host of the URL.
					addJavascriptInterface(JavascriptBridge(ComponentLambda(this, f, host)), "Android")
				}

				webChromeClient = WebChromeClient()
				webViewClient = FragmentWebViewClient(f, binding)

				settings.apply {
					javaScriptEnabled = true
					domStorageEnabled = true
					allowFileAccess = false
					allowContentAccess = false
					setSupportZoom(true)
				}

				isVerticalScrollBarEnabled = true
				isHorizontalScrollBarEnabled = true

				isClickable = true


				loadUrl(urlToLoad)
			}


		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}
		try {
			val binding = f.binding!!
			(binding.callback as SwipeRefreshLayout).run {
				setOnRefreshListener(s_2(binding))
			}
		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}
	}
}
