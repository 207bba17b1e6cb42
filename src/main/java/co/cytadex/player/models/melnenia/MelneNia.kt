/*
 * Keep-annotated data holder pairing an optional minute string with an optional duration.
 */
package co.cytadex.player.models.melnenia

import androidx.annotation.Keep

@Keep
data class MelneNia(
    val minute: String?,
    val duration: Long?
)
