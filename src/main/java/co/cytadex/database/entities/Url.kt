/*
 * Serializable wrapper for one URL string, kept during code shrinking.
 */
package co.cytadex.database.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Url(
    val url: String
)
