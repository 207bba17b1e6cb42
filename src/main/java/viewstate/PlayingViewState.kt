/*
 * Immutable playing state: ids, season and episode indexes, titles, age and product are all
 * nullable, defaulting to null; status starts INITIAL.
 */
package viewstate

import app.movie.model.Product
import co.cytadex.base.enum_.ViewStatus

data class PlayingViewState(
    val contentId: String? = null,
    val playerContentId: String? = null,
    val seasonIndex: Int? = null,
    val isProduct: Boolean? = null,
    val episodeIndex: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val age: String? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val product: Product? = null,

    )
