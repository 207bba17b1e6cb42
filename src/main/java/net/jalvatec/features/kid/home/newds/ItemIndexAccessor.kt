/*
 * Casts the argument to an Int index, reads that element, and always returns null.
 */
package net.jalvatec.features.kid.home.newds

class ItemIndexAccessor(
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
