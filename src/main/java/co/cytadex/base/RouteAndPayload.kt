/*
 * Mutable route and payload pair; @Keep stops code shrinking from removing or renaming it.
 */
package co.cytadex.base

import androidx.annotation.Keep

@Keep
data class RouteAndPayload(
    var route: String,
    var payload: String
)
