/*
 * Calls action once whenever the emitted Boolean goes from true to false, keeping the previous
 * value in the shared BooleanRef.
 */
package co.cytadex.product.presentation.component

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScrollEndCollector<T> (private val ref: Ref.BooleanRef,  private val action: () -> Unit) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val scrolling = value as Boolean
        if (ref.element && !scrolling) {
            action()
        }

        ref.element = scrolling
    }
}
