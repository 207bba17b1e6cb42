/*
 * Wraps a non-null list of string ids; @Keep protects it from shrinking.
 */
package net.jalvatec.data.sharemodel.library.request

import androidx.annotation.Keep

@Keep
data class DeleteFavoritesRequest(
    val ids: List<String>
)
