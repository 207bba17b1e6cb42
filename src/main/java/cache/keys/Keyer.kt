package cache.keys

import coil.request.Options

/**
 * Equal keys share one cache entry, so the key must cover everything that changes the result.
 */
interface Keyer<T : Any> {

    /**
     * Create a unique key for [data].
     */
    fun key(data: T, options: Options): String
}
