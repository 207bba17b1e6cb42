/*
 * A function object whose kind chooses one of three behaviours. Kind 0 and any other value read
 * the argument as an index into the list in second and pass that element to a function taken from
 * first. Kind 1 writes the strings in first and second into the builder given as the argument.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.animation.core.d2_2
import androidx.compose.material.y0_2

class IndexedItemCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // arg must be a Number within the bounds of second; otherwise the cast or the
                // index lookup throws.
                val index = (arg as Number).toInt()
                val holder = first as y0_2
                val item = (second as List<*>)[index]
                return (holder.b as (Any?) -> Any?).invoke(item)
            }

            1 -> {
                val firstText = first as String
                val secondText = second as String
                val builder = arg as nx.d0_2.a_2.a_3
                builder.a(firstText, nx.w_2.a)
                builder.b(secondText, nx.w_2.b, nx.w_2.c)
                // Kind 1 always returns Unit, while the other kinds return whatever the function
                // returns.
                return Unit
            }

            else -> {
                val index = (arg as Number).toInt()
                return (first as d2_2).invoke((second as List<*>)[index])
            }
        }
    }
}
