/*
 * Function object whose type picks its work. Type 0 removes the TaggedRunnable arg2 from the View
 * arg1 and returns Unit. Otherwise p1 is an index into the list arg2, and arg1 receives that
 * element.
 */
package co.cytadex.television.presentation.fragments.live

import android.view.View
import androidx.compose.animation.core.j2_2
import tasks.TaggedRunnable

class DualModeLambda(
    private val type: Int,
    private val arg1: Any?,
    private val arg2: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                (arg1 as View).removeCallbacks(arg2 as TaggedRunnable)
                Unit
            }
            else -> {
                val index = (p1 as Number).toInt()
                (arg1 as j2_2).invoke((arg2 as List<*>)[index])
            }
        }
    }
}
