package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding written from its callers: a layout's root, its close control, its content view
 * and one more view; [kind] tells which layout it binds.
 */
class AdHolder(
    private val rootView: View,
    val closeButton: View?,
    val recyclerView: View?,
    val view: View?,
    val kind: Int = 0,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
