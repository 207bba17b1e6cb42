/*
 * Renders one lazy-list slot in one of two ways: AppendErrorItem with a retry action for variant
 * 0, or a stored ComposableLambdaImpl invoked with the composer for any other variant.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

class LazyItemContent(
    val content: Function<*>,
    val variant: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // The cast runs before the p2.o test, so content of the wrong type throws
                // ClassCastException even on a pass that draws nothing.
                val onClickTryAgain = content as Function0<*>
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    AppendErrorItem(onClickTryAgain, p2, 0)
                } else {
                    splash.B()
                }
            }

            else -> {
                val lambda = content as ComposableLambdaImpl
                if (p2.o(p3 and 1, (p3 and 0x11) != 16)) {
                    lambda.invoke(p2, 0)
                } else {
                    splash.B()
                }
            }
        }
    }
}
