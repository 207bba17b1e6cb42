/*
 * Helpers that always throw IllegalStateException, IllegalArgumentException or
 * IndexOutOfBoundsException carrying the given message.
 */
package app.preconditions

public object Preconditions {
    /**
     * @param message will be passed to constructed exception.
     */
    @JvmStatic
    public fun throwIllegalState(message: String): Unit = throw IllegalStateException(message)

    /**
     * Returns Nothing, so callers can use it as an expression and the compiler treats the code
     * after it as unreachable.
     */
    @JvmStatic
    public fun throwIllegalStateNothing(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    public fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)

    @JvmStatic
    public fun throwIndexOutOfBounds(message: String): Unit = throw IndexOutOfBoundsException(message)
}
