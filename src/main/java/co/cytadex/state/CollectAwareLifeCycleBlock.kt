/*
 * Wraps a callback in a private function class that forwards each value.
 */
package co.cytadex.state

private class CollectAwareLifeCycleBlock<T>(private val block: (T) -> Unit) : (T) -> Unit {
    override fun invoke(value: T) = block(value)
}
