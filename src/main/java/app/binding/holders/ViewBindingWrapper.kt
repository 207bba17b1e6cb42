/*
 * Wraps one of three sets of views or values in a single ViewBinding and tags each with a kind
 * code: 0 for a constraint-layout row with a text list, 1 for a linear-layout row with a
 * RecyclerView list, and 2 for the list-and-set form. Fields are stored untyped, so callers cast
 * them back according to kind.
 */
package app.binding.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingWrapper private constructor(
    @JvmField val kind: Int,
    @JvmField val root: Any?,
    @JvmField val view: Any?,
    @JvmField val label: Any?,
    @JvmField val list: Any?,
) : ViewBinding {

    constructor(
        root: ConstraintLayout?,
        view: View?,
        label: TextView?,
        list: TextView?,
    ) : this(0, root, view, label, list)

    constructor(
        root: LinearLayout?,
        view: View?,
        list: RecyclerView?,
        label: TextView?,
    ) : this(1, root, view, label, list)

    constructor(
        root: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>,
    ) : this(2, root, modulesWhoseInternalsAreVisible, directExpectedByDependencies, allExpectedByDependencies)

    override fun getRoot(): View =
        when (kind) {
            0 -> root as ConstraintLayout
            else -> root as LinearLayout
        }
}
