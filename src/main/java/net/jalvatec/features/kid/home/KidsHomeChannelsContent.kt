/*
 * Renders one lazy-list row of kids channel playlists. Invoke casts the item at the given index to
 * a channel playlist and maps its playlists into channel item data, remembered per playlist list.
 * It passes that data with a headline, a header action and a selection handler to
 * ChannelKidsContent, and draws nothing when the list is empty.
 */
package net.jalvatec.features.kid.home

import androidx.compose.animation.core.p_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.design.tokens.DesignTokens
import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentChannelPlaylist
import co.cytadex.product.presentation.fragments.relatedProduct.SelectorFunction
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsContent
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsHeadlineData
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData

class KidsHomeChannelsContent(
    val onChannelClick: (KidsComponent) -> Unit,
    val items: List<KidsComponent>,
    val headerContent: DesignTokens,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the item at this index is another KidsComponent
        // subtype, so only channel playlist indexes may be routed here.
        val playlist = items[index] as KidsComponentChannelPlaylist
        val channelItems = remember(playlist.playlists) {
            playlist.playlists.map { p ->
                ChannelKidsItemData(
                    id = p.channelPlaylistId ?: p.title ?: "",
                    title = p.title ?: "",
                    imageUrl = p.logoPath,
                    showLiveTag = false
                )
            }
        }
        if (channelItems.isNotEmpty()) {
            ChannelKidsContent(
                channels = channelItems,
                headline = ChannelKidsHeadlineData(playlist.label.ifBlank {
                    // A blank label (empty or whitespace only) is replaced by the value p_2.A
                    // gives for kids_space_channel_label.
                    p_2.A(
                        net.jalvatec.R.string.kids_space_channel_label
                    )
                }),
                onHeaderAction = {
                    TvIconContent(
                        headerContent
                    )
                },
                onChannelSelected = remember(playlist, onChannelClick) {
                    // Keyed on playlist and onChannelClick, so a new handler object is made only
                    // when either changes.
                    SelectorFunction(
                        2,
                        playlist,
                        onChannelClick
                    )
                })
        }
    }
}
