/*
 * Always resolves to the same Size2; equal when the wrapped sizes are equal.
 */
package size

class ConstantSizeResolver(val size: Size2) : SizeResolver {
    override suspend fun size() = size

    override fun equals(other: Any?) = other is ConstantSizeResolver && size == other.size
    override fun hashCode() = size.hashCode()
}
