package kmp.callbacks

/**
 * Holds an optional close callback.
 *
 * @param T The type of the close callback
 */
data class CloseCallbacks<T>(
    val onClose: T? = null,
) {
    /**
     * toString labels the value "Callbacks", not the class name.
     */
    override fun toString(): String = "Callbacks(onClose=$onClose)"
}
