/*
 * Invoked with a LazyListScope, it registers items.size entries whose key, content type and body
 * all come from helper lambdas over the same list. The caller's itemContent reaches each item only
 * through TabChipItem.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.di2.DefinitionDispatcher3

// Fills a LazyRow with one item per list entry.
class ProductLazyRowBuilder(
    val items: List<*>,
    val itemContent: (Any?, Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val keySelector = DefinitionDispatcher3(1)
        val items = this.items
        val count = items.size
        val key = IndexedKeyLambda(0, keySelector, items)
        val contentType = ItemAccessLambda(items, 0)
        val content = TabChipItem(items, itemContent)
        // An empty list registers zero items and draws nothing.
        scope.items(
            count = count,
            key = key,
            contentType = contentType,
            itemContent = ComposableLambdaImpl(2039820996, true, content),
        )
        return Unit
    }
}
