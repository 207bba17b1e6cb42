/*
 * Declares a suspending drag that runs a suspending block taking one untyped argument.
 */
package androidx.compose.foundation.gestures

interface x_2 {
    suspend fun drag(block: suspend (Any?) -> Unit)
}
