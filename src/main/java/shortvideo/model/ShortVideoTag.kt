/*
 * Data class pairing a short-video tag id with its name.
 */
package shortvideo.model

data class ShortVideoTag(
    val id: String,
    val name: String,
)
