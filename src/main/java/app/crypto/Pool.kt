/*
 * Pools reusable objects. SimplePool hands out a kept item or a fresh one from the factory.
 * PooledResource borrows one item and returns it on close.
 */
package app.crypto

abstract class Pool<T>(val factory: () -> T) {
    abstract fun acquire(): T
    abstract fun release(item: T)

    class SimplePool<T>(factory: () -> T) : Pool<T>(factory) {
        val items: ArrayDeque<T> = ArrayDeque<T>()

        override fun acquire(): T {
            return (
                synchronized(this) {
                    // Takes the most recently released item; the factory runs outside the lock.
                    if (items.isEmpty()) null
                    else items.removeLast()
                } ?: factory.invoke()
            )
        }

        override fun release(item: T) {
            synchronized(this, {
                // Keeps at most parallelism items; extra released items are dropped.
                if (items.size < Concurrency.parallelism) {
                    items.addLast(item)
                }
            })
        }
    }

    class PooledResource<T>(pool: Pool<T>) : AutoCloseable {
        @JvmField
        val pool: Pool<T>

        @JvmField
        var value: T?

        init {
            this.pool = pool
            this.value = pool.acquire()
        }

        fun getValue(): T {
            return (value ?: throw IllegalStateException("Already closed"))
        }

        override fun close() {
            // A repeated close does nothing, and getValue throws after close.
            if (value === null) return
            pool.release(value as T)
            value = null
        }
    }
}
