/*
 * Holds one shared composable lambda wrapping FailedScreenContent, exposed as a static field.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableSingletons {
    object FailedScreenKt {

        @JvmField
        val FailedScreenLabel = ComposableLambdaImpl(-1842789202, false, FailedScreenContent)
    }
}
