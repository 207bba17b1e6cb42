/*
 * Holds one immutable snapshot of the favorite videos screen's state, with defaults giving an
 * empty, not-loading initial state; changes are made by copying.
 */
package net.jalvatec.features.favoritevideos

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.library.episode.Episode
import net.jalvatec.data.sharemodel.library.favorite.Favorite
import co.cytadex.base.enum_.ViewStatus

@Keep
data class FavoriteVideosViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val favoriteList: List<Favorite> = emptyList(),
    val episodeList: List<Episode> = emptyList(),
    val listSize: Int = 0,
    val message: String? = null,
)
