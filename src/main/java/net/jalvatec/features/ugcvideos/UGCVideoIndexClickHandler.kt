package net.jalvatec.features.ugcvideos

// Content type lookup for lazy items: reads the item at the index and reports no specific type.
class UGCVideoIndexClickHandler(
    private val items: List<Any?>,
    private val type: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        when (type) {
            0 -> {
                items[index]
            }

            else -> {
                items[index]
            }
        }
        // Returning null for every index gives all items the same content type. An out-of-range
        // index still throws.
        return null
    }
}
