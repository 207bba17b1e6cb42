package net.jalvatec.features.editorialadapter.collectionbottomsheet

import app.editorial.component.ChannelPlaylistItem
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag

/** The collection sheet: the tag on show, its products and title (the server's message), and the tag's playlists. */
data class CollectionUiState(
    val status: ViewStatus = ViewStatus.INITIAL,
    val tag: String = "",
    val products: List<ProductByTag> = emptyList(),
    val message: String = "",
    val playlists: List<ChannelPlaylistItem> = emptyList(),
)
