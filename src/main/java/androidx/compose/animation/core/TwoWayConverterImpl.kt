/*
 * Holds a pair of conversion lambdas between a value and its animation vector.
 */
package androidx.compose.animation.core

internal class TwoWayConverterImpl<T, V : AnimationVector>(
    override val convertToVector: (T) -> V,
    override val convertFromVector: (V) -> T
) : TwoWayConverter<T, V>
