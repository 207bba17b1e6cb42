package app.ui.text2

/**
 * Throws an [IllegalArgumentException] with [lazyMessage] as its message.
 */
fun throwIllegalArgument(lazyMessage: String) {
    // Declared as Unit, so the compiler does not know that code after a call is unreachable.
    throw IllegalArgumentException(lazyMessage)
}

/**
 * Throws an [IllegalArgumentException] with [lazyMessage] as its message.
 */
fun throwIllegalArgumentVoid(lazyMessage: String): Nothing {
    // Returns Nothing, so a call can end an expression branch.
    throw IllegalArgumentException(lazyMessage)
}

/**
 * Throws an [IllegalStateException] with [lazyMessage] as its message.
 */
fun throwIllegalState(lazyMessage: String) {
    throw IllegalStateException(lazyMessage)
}

/**
 * Throws an [IllegalStateException] with [lazyMessage] as its message.
 */
fun throwIllegalStateVoid(lazyMessage: String): Nothing {
    throw IllegalStateException(lazyMessage)
}

/**
 * Throws an [IndexOutOfBoundsException] with [lazyMessage] as its message.
 */
fun throwIndexOutOfBounds(lazyMessage: String) {
    // Declared as Unit, like throwIllegalArgument.
    throw IndexOutOfBoundsException(lazyMessage)
}
