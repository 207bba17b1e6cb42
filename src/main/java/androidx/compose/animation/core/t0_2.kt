package androidx.compose.animation.core

/**
 * The constructor is protected, so only subclasses can create instances.
 */
class t0_2<S> protected constructor() : z1_2(0) {

    companion object {
        // Created once when the class is initialized; the instances are not kept.
        init {
            k_2(0f)
            k_2(1f)
        }
    }
}
