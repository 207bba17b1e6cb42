/*
 * Turns values of T, through a TwoWayConverter, into an r2_2 over vector type V.
 */
package androidx.compose.animation.core

interface h<T> {
    fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): r2_2<V>
}
