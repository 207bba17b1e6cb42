/*
 * Pairs an optional factory with a mutable cached slot that callers fill from it on demand.
 */
package di.koin

class LazyValue<T>(
    val initializer: (() -> T)? = null,
    var value: T? = null
)
