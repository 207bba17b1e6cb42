package co.cytadex.ugc.presentation

import android.webkit.JavascriptInterface
import androidx.compose.foundation.lazy.j_2

class UgcJsBridge(
    private val callback: j_2
) {
    /**
     * This can be called from page JavaScript. WebView invokes it on a background thread, not the
     * main thread.
     */
    @JavascriptInterface
    fun onClickMobile(url: String) {
        callback.invoke(url)
    }
}
