package app.result2

/**
 * Defines a common interface for lazily computed values.
 */
interface LazyValue<out T> {

    /**
     * The computed value by this object.
     */
    val value: T

    /**
     * Whether the value has been computed.
     */
    val isDone: Boolean
}
