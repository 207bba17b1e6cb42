/*
 * Turns the fragment's refreshLayout on only while the web view is scrolled to the top, and off
 * anywhere below it.
 */
package update.dialog

import android.view.View
import android.webkit.WebView
import app.ui.binding3.WebViewBinding
import net.jalvatec.presentation.dialog.EmergencyDialogFragments

class EmergencyScrollListener(val fragment:EmergencyDialogFragments,val webView: WebView):View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        with(fragment.binding!! as WebViewBinding){
            // Reads the stored webView's scrollY, not the callback's arguments.
            refreshLayout.isEnabled = webView.scrollY == 0
        }} }
