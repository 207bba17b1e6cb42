package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by two layouts, written from its callers (no generated binding was kept): the space menu
 * dialog (dialog_fragment_menu_space: close button, list, divider) and the advertisement banner (close button,
 * image; kind 1).
 */
class AdHolder(
    val rootView: View,
    val closeButton: View,
    val recyclerView: View,
    val view: View,
    val kind: Int = 0,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The banner's image (kind 1), which it holds in the list's slot. */
    val imageView: View get() = recyclerView
}
