/*
 * Single-method callback that receives a string value, possibly null.
 */
package app.callback

fun interface StringConsumer {
    fun accept(value: String?)
}
