package androidx.compose.animation.core

/**
 * Spec that repeats [a] with the repeat mode [b]; [c] is passed on unchanged to the vectorized form.
 */
class f0_2<T>(
    @JvmField val a: x_2<T>,
    @JvmField val b: RepeatMode,
    @JvmField val c: Long,
) : h<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): r2_2<V> {
        // The converter is first applied to the repeated spec. The result is then wrapped with the
        // same mode and c.
        return y2_2(a.a(converter), b, c)
    }

    override fun equals(other: Any?): Boolean {
        // Compares all three fields, which keeps equals consistent with hashCode.
        return other is f0_2<*> && other.a == a && other.b == b && other.c == c
    }

    override fun hashCode(): Int {
        var result = a.hashCode() * 31
        result = (b.hashCode() + result) * 31
        // XORing the high and low halves folds c into an Int, as Long.hashCode() does. For
        // example, 0x1_0000_0001 gives 1 xor 1 = 0.
        return result + (c xor (c ushr 32)).toInt()
    }
}
