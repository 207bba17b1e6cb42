/*
 * Describes a channel by id, descriptor, image name and name, all nullable.
 */
package app.editorial.component

data class Channel(
    val channelID: String? = null,
    val descriptor: String? = null,
    val imageName: String? = null,
    val name: String? = null
)
