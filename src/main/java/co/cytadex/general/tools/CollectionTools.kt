package co.cytadex.general.tools

/**
 * The shared list comparison of the filter models: the same items, in any order.
 */
fun isSameList(first: List<*>, second: List<*>): Boolean =
    first.size == second.size && first.containsAll(second) && second.containsAll(first)

object CollectionTools {
    @JvmStatic
    fun areListsEqual(first: List<*>, second: List<*>): Boolean = isSameList(first, second)
}
