/*
 * Stores keyframes keyed by integer timestamps and turns them into an a3_2 when a is called. Each
 * keyframe value is run through a TwoWayConverter, and 0 and durationMillis are always included as
 * boundary timestamps. Keyframes go in through b_2.a before conversion.
 */
package androidx.compose.animation.core

import androidx.collection.MutableIntList
import androidx.collection.MutableIntObjectMap

class o0_2<T>(@JvmField val a: o0_2.b_2<T>) : x_2<T> {
    /**
     * Specifies keyframe information.
     */
    class a_2<T>(value: T, easing: y_2) : n0_2(value, easing) {
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }

            if (other is a_2<*>) {
                if (other.b == this.b && other.c == c) {
                    return true
                }
            }

            return false
        }

        /**
         * b's hash (0 when b is null) is scaled by 961 and c's hash is added, so hashes of 2 and 5
         * give 1927. Because equals compares the same two fields, equal keyframes always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = b?.hashCode() ?: 0
            result = result * 31 * 31
            result += c.hashCode()
            return result
        }
    }

    class b_2<T> : p0_2<T, a_2<T>>() {
        fun a(value: T, timestamp: Int): a_2<T> {
            val keyframe = a_2<T>(value, z_2.d)
            // Assigning into keyframes replaces any keyframe already stored at this timestamp.
            keyframes[timestamp] = keyframe
            return keyframe
        }
    }

    override fun <V : AnimationVector> a(converter: TwoWayConverter<T, V>): a3_2<V> {
        val origin = a

        // The two extra slots hold the 0 and durationMillis boundaries added below.
        val timestamps = MutableIntList(origin.keyframes.size + 2)
        val track = MutableIntObjectMap<z2_2<V>>(origin.keyframes.size)

        origin.keyframes.forEach { tick, entry ->
            timestamps.add(tick)
            track[tick] = z2_2(converter.a()(entry.b as T), entry.c)
        }

        // The start and the end of the animation always get a timestamp.
        if (!origin.keyframes.containsKey(0)) {
            timestamps.add(0, 0)
        }
        if (!origin.keyframes.containsKey(origin.durationMillis)) {
            timestamps.add(origin.durationMillis)
        }
        // Sorting orders the boundaries among the keyframes: keyframes at 100 and 300 with a
        // duration of 500 give 0, 100, 300, 500.
        timestamps.sort()

        return a3_2(timestamps, track, origin.durationMillis, z_2.d)
    }
}
