/*
 * Holds one shared composable lambda that shows a ProgressIndicator inside a lazy list item scope,
 * so callers reuse the same instance instead of creating a new one.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.jalvatec.commons.designsystem.component.ProgressIndicator

@Suppress("ktlint:standard:function-naming", "ObjectPropertyName", "ktlint:standard:property-naming")
internal object ComposableSingletonsDownloadsScreen {
    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ProgressIndicator()
    }
}
