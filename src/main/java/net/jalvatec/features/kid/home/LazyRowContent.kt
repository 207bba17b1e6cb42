/*
 * Fills a lazy list scope with exactly two KidsHomeItemContent items, each using the given row
 * style.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.s0_2

internal class LazyRowContent(
    private val rowStyle: s0_2,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(2) {
            KidsHomeItemContent(rowStyle)
        }
    }
}
