/*
 * Immutable paged episode state, starting at page 0 of season 1.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import model.Product

/**
 * seasonExist and episodes start as null rather than empty, so an unset list differs from an empty
 * one.
 */
@Keep
data class EpisodesViewState(

    val isLoading: Boolean = false,

    val isLastPage: Boolean = false,

    val page: Int = 0,

    val currentSeason: Int = 1,

    val seasonExist: List<Int>? = null,

    val episodes: List<Product>? = null,

    val viewStatus: ViewStatus = ViewStatus.INITIAL,

    val message: String? = null
)
