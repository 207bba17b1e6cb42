/*
 * Responds to web view scrolling: pull-to-refresh is enabled only at the top, and the floating
 * button shrinks while scrolling down and extends while scrolling up.
 */
package co.cytadex.ugc.presentation

import android.view.View
import com.google.android.material.button.MaterialButton

class UgcFabScrollListener constructor(private val fragment: UgcFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        p: View?,
        p1: Int,
        scrollY: Int,
        p3: Int,
        oldScrollY: Int
    ) {
        fragment.binding!!.swipeRefreshLayout.isEnabled = fragment.binding!!.webview.scrollY == 0
        // Equal positions leave the button unchanged. The icon sits at the start when shrunk and
        // at the end when extended.
        when {
            scrollY > oldScrollY -> {
                fragment.binding!!.layoutBtnFabUgc.fab.shrink()
                fragment.binding!!.layoutBtnFabUgc.fab.iconGravity = MaterialButton.ICON_GRAVITY_START
            }

            scrollY < oldScrollY -> {
                fragment.binding!!.layoutBtnFabUgc.fab.extend()
                fragment.binding!!.layoutBtnFabUgc.fab.iconGravity = MaterialButton.ICON_GRAVITY_END
            }
        }
    }
}
