/*
 * Declares a single suspending action whose result is returned untyped.
 */
package callback

interface SuspendCallback {

    suspend fun runSuspend(): Any?
}
