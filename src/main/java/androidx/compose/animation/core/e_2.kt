package androidx.compose.animation.core

/**
 * Animation of values of type [T], with [V] as their vector form.
 */
interface e_2<T, V : AnimationVector> {

    fun a(): Boolean

    fun b(time: Long): V

    fun c(time: Long): Boolean

    fun d(): Long

    fun e(): TwoWayConverter<T, V>

    fun f(time: Long): T

    fun g(): T
}
