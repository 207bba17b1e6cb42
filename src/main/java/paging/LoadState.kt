/*
 * Mutable cache timestamps and a staleness flag, starting at zero and false.
 */
package paging

class LoadState   {
    var cachedAt: Long = 0L
    var expiresAt: Long = 0L
    var isStale: Boolean = false
}
