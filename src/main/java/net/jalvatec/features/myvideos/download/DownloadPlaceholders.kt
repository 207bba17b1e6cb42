/*
 * Holds one shared loading placeholder built from ContentSlot(1), which DownloadsLazyContent shows
 * while downloads load.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.runtime.internal.ComposableLambdaImpl
import net.jalvatec.commons.designsystem.component.ContentSlot

/** Loading placeholder content. */
object DownloadPlaceholders {
    val loadingLambda = ComposableLambdaImpl(-1371926508, ContentSlot(1), false)
}
