/*
 * Single-method interface, so a lambda returning Boolean can serve as the handler.
 */
package app.compose.internal

fun interface ErrorHandler {
    fun handleError(context: Any?, error: Throwable): Boolean
}
