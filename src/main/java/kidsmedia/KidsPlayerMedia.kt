package kidsmedia

/** What the kids player shows of the item it plays (written from ValbeNixPlayer's calls). */
class KidsPlayerMedia(
    val title: String?,
    private val series: Boolean,
) {
    fun isSeries(): Boolean = series
}
