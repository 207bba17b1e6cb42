/*
 * Exposes onClickMobile to page JavaScript and passes the clicked URL to the supplied callback.
 */
package co.cytadex.ugc.presentation

import android.webkit.JavascriptInterface

class UgcJsBridge(
    private val callback: (String) -> Unit
) {
    /**
     * WebView invokes this on its JavaScript thread, not the main thread.
     */
    @JavascriptInterface
    fun onClickMobile(url: String) {
        callback.invoke(url)
    }
}
