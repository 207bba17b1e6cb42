/*
 * Holds the raw clip list of one loaded shorts feed page.
 */
package co.cytadex.shorts.data.paging

import co.cytadex.shorts.data.model.ClipDto

data class ShortsFeedPage(val clips: List<ClipDto>)
