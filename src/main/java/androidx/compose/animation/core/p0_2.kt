package androidx.compose.animation.core

abstract class p0_2<T, E : n0_2> {

    @JvmField
    var a: Int = 300

    @JvmField
    val b: androidx.collection.w_2<E>

    /**
     * The static read runs before b is built, so its class initializes first.
     */
    init {
        // static read only triggers class initialization
        androidx.collection.l_2.a
        b = androidx.collection.w_2()
    }
}
