/*
 * Adapts an index callback from a lazy-list builder into a call on the wrapped handler, with kind
 * choosing the handler's arity.
 */
package co.cytadex.product.presentation.fragments.product

// Passes the index and/or the item at that index to the wrapped function.
@Suppress("UNCHECKED_CAST")
class ProductIndexedLambda(
    val handler: Function<*>,
    val items: List<*>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                (handler as (Int, Any?) -> Any?).invoke(index, items[index])
            }

            // Kind 1 needs a one-argument handler; a handler of another shape fails the cast with
            // ClassCastException. An index outside items throws.
            1 -> {
                val index = (p1 as Number).toInt()
                (handler as (Any?) -> Any?).invoke(items[index])
            }

            else -> {
                val index = (p1 as Number).toInt()
                (handler as (Int, Any?) -> Any?).invoke(index, items[index])
            }
        }
}
