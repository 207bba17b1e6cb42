/*
 * Callback contract of six methods, two of which take a `Long`.
 */
package androidx.compose.foundation.text

interface z1_2 {
    fun c()

    fun d()

    fun e(value: Long)

    fun f()

    fun g(value: Long)

    fun onCancel()
}
