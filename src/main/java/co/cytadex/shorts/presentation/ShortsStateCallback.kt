/*
 * Wraps a one-argument callback together with a state holder. Branch 0 records each item in the
 * holder before forwarding it. Other branches forward only the first result.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState
import shortvideo.model.ShortVideo

class ShortsStateCallback(private val callback: (Any?) -> Unit, private val stateHolder: MutableState<Any?>, private val branch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val item = p1 as ShortVideo
            stateHolder.value = item
            callback(item)
            Unit
        }

        else -> {
            val result = p1
            // Deliver only the first result
            if (!(stateHolder.value as Boolean)) {
                callback(result)
                stateHolder.value = true
            }
            Unit
        }
    }
}
