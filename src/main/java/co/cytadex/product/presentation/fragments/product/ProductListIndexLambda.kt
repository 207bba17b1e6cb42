package co.cytadex.product.presentation.fragments.product

// Reads the item at the index and yields no content type.
class ProductListIndexLambda(
    val items: List<*>,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every kind does the same thing: it reads the item, so an out-of-range index throws, and then
     * yields null as the content type.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                items[(p1 as Number).toInt()]
            }

            1 -> {
                items[(p1 as Number).toInt()]
            }

            else -> {
                items[(p1 as Number).toInt()]
            }
        }
        return null
    }
}
