/*
 * Enables pull-to-refresh on the fragment's swipe layout only while its web view sits exactly at
 * the top, rechecking this on every scroll change.
 */
package co.cytadex.ugc.presentation

import android.view.View

class SwipeRefreshScrollListener constructor(private val fragment: UgcFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        p0: View?,
        p1: Int,
        scrollY: Int,
        p3: Int,
        p4: Int
    ) {
        fragment.binding!!.swipeRefreshLayout.isEnabled = fragment.binding!!.webview.scrollY == 0
    }
}
