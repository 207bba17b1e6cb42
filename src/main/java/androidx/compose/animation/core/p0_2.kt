package androidx.compose.animation.core

abstract class p0_2<T, E : KeyframeBaseEntity<T>> {

    @JvmField
    var a: Int = 300

    @JvmField
    val b: androidx.collection.MutableIntObjectMap<E>

    /**
     * b is the library's mutableIntObjectMapOf(); the static read before it was R8's inlined form of that factory.
     */
    init {
        b = androidx.collection.mutableIntObjectMapOf()
    }
}
