/*
 * Makes a composition available as a coroutine context element under its companion Key, and lets
 * it act as both an error handler and an item source.
 */
package app.compose.internal

import androidx.compose.foundation.text.v2_2
import app.compose.drawops.PageItemsSource
import kotlin.coroutines.CoroutineContext

class CompositionErrorContext(
    val composition: androidx.compose.runtime.j_2,
) : ErrorHandler, PageItemsSource, CoroutineContext.Element {
    override fun handleError(context: Any?, error: Throwable): Boolean {
        return androidx.compose.foundation.gestures.snapping.f_2.U(error, v2_2(8, this, context))
    }

    /**
     * pageIndex is ignored, and every call returns composition.h0().
     */
    override fun loadItems(pageIndex: Int?): List<ComposeStackTraceFrame> =
        composition.h0()

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<CompositionErrorContext> {
        override fun toString(): String = "CompositionErrorContext"
    }
}
