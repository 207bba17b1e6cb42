/*
 * A tag's optional title together with its mixed feed of FeedItem entries, held in a mutable
 * ArrayList.
 */
package tag

data class TagById(
    val title: String? = null,
    val list: ArrayList<FeedItem>
)
