package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.cytadex.base.resetBackPressState
import co.cytadex.general.utils.UrlConfig
import co.cytadex.television.presentation.fragments.episode.EpisodeItemHolder
import co.cytadex.webview.presentation.WebViewFragment
import urlconfig.UrlConfigLambda
import ui.extensions.makeInvisible
import ui.extensions.show2 as show

class FragmentWebViewClient(val fragment: WebViewFragment, val binding: EpisodeItemHolder) : WebViewClient() {
	/**
	 * Returns true when a deep link opens in-app, a closing link closes the page or the URL is loaded
	 * here through the view; every other path returns false, so the WebView loads the URL itself.
	 */
	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
		val url = request.url.toString()

		try {
			// Lazy, so UrlConfigLambda runs only if the checks before the base-URL test all fall
			// through.
			val configs = lazy(LazyThreadSafetyMode.SYNCHRONIZED, UrlConfigLambda(fragment, 7))

			// Convert to an in-app URI
			val appUri = fragment.deepLinkRouter.value.buildProgramUri(url)

			if (appUri != null) {
				// Open the in-app URI
				fragment.openUrl(appUri.toString())
				return true // Handle the deep link
			}
			// Order matters: deep links win over /p/ links, which win over base-URL links carrying
			// from_app.
			if (url.contains("/p/")) {
				resetBackPressState(fragment)
				return true
			}
			if (url.contains((configs.value as UrlConfig).webViewBaseUrl) && url.contains("from_app")) {
				resetBackPressState(fragment)
				return true
			}
			if (view != null) {
				view.loadUrl(url)
				return true
			}
		} catch (e: NullPointerException) {
			e.printStackTrace()
		} catch (e: IllegalStateException) {
			e.printStackTrace()
		}

		return false
	}

	override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
		super.doUpdateVisitedHistory(view, url, isReload)
		// The deep-link check runs only when fragment.B0() returns true.
		if (fragment.B0()) {

			// Convert to an in-app URI
			val appUri = fragment.deepLinkRouter.value.buildProgramUri(url)

			if (appUri != null) {
				// Open the in-app URI
				fragment.openUrl(appUri.toString())
				// After the in-app URI opens, the WebView steps back so its history does not stay
				// on that URL.
				view?.goBack()
			}

		}
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		try {
			// Shown without the B0() check; an IllegalStateException here is swallowed.
			show(binding.argument as ProgressBar)
		} catch (e: IllegalStateException) {

		}
	}

	override fun onPageCommitVisible(view: WebView?, url: String?) {
		super.onPageCommitVisible(view, url)
		if (fragment.B0()) {
			makeInvisible(binding.argument as ProgressBar)
		}
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		if (fragment.B0()) {
			(binding.callback as SwipeRefreshLayout).isRefreshing = false
			makeInvisible(binding.argument as ProgressBar)
		}
	}

}
