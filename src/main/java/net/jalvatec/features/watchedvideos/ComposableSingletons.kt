/*
 * Holds four lazy-list item lambdas, each built once with a fixed integer key so that list code
 * can pass the same instance on every recomposition. Each lambda ignores its LazyItemScope and
 * renders one composable: a loading indicator, a pagination loader, a pagination-ended marker or
 * an empty-list view.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationEnded
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationLoading

// Shared list item lambdas; each one skips its content when nothing changed and the composer allows skipping.
object `ComposableSingletons$WatchedVideosScreenKt` {
    @JvmField
    val watchedVideosItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(1169397634, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Passes changed 0, so the loading indicator gets no change information from this
                // caller.
                ShowLoadingIndicator(
                    composer = composer,
                    changed = 0
                )
            }
        }

    @JvmField
    val paginationComponentLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(1198629739, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ShowPaginationLoading(null, composer, 0, 1)
            }
        }

    @JvmField
    val paginationIndicatorLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-699690584, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ShowPaginationEnded(null, composer, 0, 1)
            }
        }

    @JvmField
    val watchedVideosHeaderLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(-915222703, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Renders the empty-list view, passing changed 0.
                EmptyList(
                    composer = composer,
                    changed = 0
                )
            }
        }
}
