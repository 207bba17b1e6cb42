/*
 * One card's data: only id is required, and imageUrl defaults to null.
 */
package valralix

data class ActorData(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String? = null
)
