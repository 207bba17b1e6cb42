/*
 * Turns two kinds of list callback into one function chosen by kind, always returning Unit. Kind 0
 * adds a spacer before the delegate's items; any other kind reads an id from a Clip.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tv.model.Clip

class ListItemCallback(
    private val kind: Int,
    private val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                // The fixed key and 180 dp height put this spacer ahead of every item the delegate
                // then adds.
                lazyListScope.item(key = "TAG_COLLAPSING_TOOLBAR_SPACER") { Spacer(modifier = Modifier.height(180.dp)) }
                delegate.invoke(lazyListScope)
            }
            else -> {
                val clip = p1 as Clip
                // clipId is preferred, falling back to episodeId; if both are null, or the chosen
                // id is empty, the delegate is not called.
                val id = clip.clipId ?: clip.episodeId
                id?.takeIf { it.isNotEmpty() }?.let { delegate.invoke(it) }
            }
        }
        return Unit
    }
}
