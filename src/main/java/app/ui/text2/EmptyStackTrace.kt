/*
 * Provides one shared zero-length stack trace array, exposed as a static field through @JvmField.
 */
package app.ui.text2

@JvmField
val EMPTY: Array<StackTraceElement> = emptyArray()
