/*
 * Records that the first anchor attempt has happened, once a frame passes with no anchor.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.withFrameNanos
import net.jalvatec.features.kid.home.newds.LayoutOffset

internal suspend fun resolveAnchor(
    anchor: LayoutOffset?,
    anchorAttempt: MutableIntState,
) {
    // A present anchor or a counter that is already non-zero returns at once without waiting.
    if (anchor == null && anchorAttempt.intValue == 0) {
        // Wait one frame before marking the attempt.
        withFrameNanos { }
        anchorAttempt.intValue = 1
    }
}
