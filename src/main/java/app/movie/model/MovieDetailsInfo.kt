/*
 * One detail row: a title, its value string and a Type.
 */
package app.movie.model

import net.jalvatec.data.sharemodel.product.Type

data class MovieDetailsInfo(val title: String, val value: String, val type: Type)
