package app.movie.model

import com.jalvatec.kmp.productcommon.domain.model.product.Type

/**
 * Pairs a label with its value and a Type from the product model.
 */
data class MovieDetailsInfo(val title: String, val value: String, val type: Type)
