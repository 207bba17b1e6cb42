package list

import android.view.View

/**
 * Written from its one caller, `app.tabs.TabAdapter` (case 1 of an R8-merged click listener): a click hands the
 * item and the position bound with it to the adapter's callback.
 */
class ItemClickDispatcher<T>(
    private val onClick: (T, Int) -> Unit,
    private val position: Int,
    private val kind: Int,
    private val item: T,
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick(item, position)
    }
}
