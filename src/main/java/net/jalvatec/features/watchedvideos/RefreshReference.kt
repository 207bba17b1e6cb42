/*
 * Wraps a paging list so that calling the object as a function refreshes it.
 */
package net.jalvatec.features.watchedvideos

import androidx.paging.compose.LazyPagingItems

internal class RefreshReference(val receiver: LazyPagingItems<*>) : () -> Unit {
    override operator fun invoke() {
        receiver.refresh()
    }
}
