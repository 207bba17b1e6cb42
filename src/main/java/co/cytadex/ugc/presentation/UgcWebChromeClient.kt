/*
 * Keeps the view model's current URL in step with the web view as pages load, and routes file
 * chooser requests to the fragment.
 */
package co.cytadex.ugc.presentation

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class UgcWebChromeClient(private val fragment: UgcFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        fragment.viewModel.run {
            // Null or unchanged URLs are ignored, and an empty URL is stored as is. A URL marked
            // isFromMobile=true is kept unchanged; any other URL is first resolved through the
            // view model's converter.
            when (val url = view?.url) {
                null -> Unit //no-op
                currentUrl -> Unit //no-op
                else -> {
                    when {
                        url.isEmpty() -> {
                            currentUrl = url
                            return@run
                        }
                    }
                    currentUrl = if (url.contains("isFromMobile=true")) {
                        url
                    } else {
                        urlConverter.resolve(url)
                    }
                }
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is held on the fragment so the picked files can be delivered later.
        // Returning true tells WebView the request was taken and that callback will be invoked.
        fragment.filePathCallback = filePathCallback
        fragment.requestPermissionsAndPickFile()
        return true
    }
}
