/*
 * Serializable payload with a nullable minute string and a nullable duration count.
 */
package pribenix.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MelneNiaDTO(
    val minute: String?,
    val duration: Long?
)
