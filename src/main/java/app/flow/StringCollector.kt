/*
 * Declares one suspending callback that receives each string value to handle.
 */
package app.flow

interface StringCollector {
    suspend fun collect(value: String)
}
