/*
 * Channel record whose four nullable properties have no defaults, so each must be passed.
 */
package app.tv.model

data class Channel2(
    val channelId: String?,
    val name: String?,
    val nameEnglish: String?,
    val descriptor: String?
) {
    /**
     * Prints the class name as Channel instead of Channel2.
     */
    override fun toString(): String =
        "Channel(channelId=$channelId, name=$name, nameEnglish=$nameEnglish, descriptor=$descriptor)"
}
