/*
 * Supplies the per-item composable body for lazy lists, reading p1 to p4 as the item scope, index,
 * Composer and changed flags. Both kinds first fill in missing change bits for the scope and
 * index. They then either skip the item or look up items[index] and emit it inside a replace
 * group. Kind 0 passes its click handler straight through, while kind 1 remembers a
 * ChannelItemClickAction per channel item and setter.
 */
package co.cytadex.product.presentation.fragments.product

import action.ChannelItemClickAction
import ads.AdsContentSetter
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import channel.ChannelItem
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import app.compose.ui.ContentMetaItem
import net.jalvatec.features.home.homemain.editorialcomponent.ChannelComponents

// Kind 0 draws a content meta item, other kinds draw a channel row.
@Suppress("UNCHECKED_CAST")
class ProductLazyItemContent(
    val items: List<*>,
    val onClick: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // When the caller left the scope bits (mask 6) unset, they become 4 if the scope
                // changed and 2 if not.
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Unset index bits (mask 0x30) become 32 if the index changed, otherwise 16.
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                // Example: scope same (2), index same (16) plus a caller bit of 128 give 146, so
                // the item is skipped.
                if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    // The cast fails with ClassCastException if the item is not a ContentMetaDto.
                    val contentDto = items[index] as ContentMetaDto
                    composer.startReplaceGroup(-357607861)
                    val title = contentDto.title
                    // A null title still opens an empty group, so the two endReplaceGroup calls
                    // below stay balanced; such an item draws nothing.
                    if (title == null) {
                        composer.startReplaceGroup(-357597292)
                    } else {
                        composer.startReplaceGroup(-357597291)
                        // onClick is passed without remembering; kind 0 needs it to be a
                        // one-argument function.
                        ContentMetaItem.show(contentDto, title, null, onClick as (Any?) -> Any?, composer, 24576)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // In kind 1 the same onClick field must hold an AdsContentSetter.
                val contentSetter = onClick as AdsContentSetter
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val channelItem = items[index] as ChannelItem
                    composer.startReplaceGroup(-2016504125)
                    val title = channelItem.title
                    // changedInstance compares by reference, so a new but equal channel item still
                    // rebuilds the click action.
                    val invalid = composer.changedInstance(contentSetter) or composer.changedInstance(channelItem)
                    var onAction = composer.rememberedValue()
                    if (invalid || onAction === Composer.Empty) {
                        onAction = ChannelItemClickAction(2, contentSetter, channelItem)
                        composer.updateRememberedValue(onAction)
                    }
                    // The row gets the channel title and the remembered action.
                    ChannelComponents.channelRow(0, composer, onAction as () -> Any?, title)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
