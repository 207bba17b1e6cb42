package co.cytadex.product.presentation.fragments.product

/**
 * Any mode other than 0 takes the else branch. An index outside source throws
 * IndexOutOfBoundsException before null is returned.
 */
class ItemAccessLambda(
        private val source: List<Any?>,
        private val mode: Int,
) : (Int) -> Any? {
    // The item is looked up, but no content type is ever returned
    override fun invoke(index: Int): Any? =
            when (mode) {
                0 -> {
                    source[index]
                    null
                }
                else -> {
                    source[index]
                    null
                }

            }


}
