package androidx.compose.animation.core

abstract class p0_2<T, E : KeyframeBaseEntity<T>> {

    @JvmField
    var durationMillis: Int = 300

    @JvmField
    val keyframes: androidx.collection.MutableIntObjectMap<E>

    /**
     * keyframes is the library's mutableIntObjectMapOf(); the static read before it was R8's inlined form of that factory.
     */
    init {
        keyframes = androidx.collection.mutableIntObjectMapOf()
    }
}
