/*
 * Fun interface, so a lambda can serve as a resolver that suspends until it has a Size2.
 */
package size

fun interface SizeResolver {
    suspend fun size(): Size2
}
