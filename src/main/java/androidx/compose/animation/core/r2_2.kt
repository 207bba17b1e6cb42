/*
 * Generic contract over an AnimationVector type V: one Boolean check, three vector-returning
 * methods and one Long-returning method.
 */
package androidx.compose.animation.core

interface r2_2<V : AnimationVector> {
    fun a(): Boolean

    fun c(first: V, second: V, third: V): V

    fun f(time: Long, first: V, second: V, third: V): V

    fun h(first: V, second: V, third: V): Long

    fun i(time: Long, first: V, second: V, third: V): V
}
