/*
 * Wraps an input mode code whose text form is Touch, Keyboard or Error.
 */
package app.input

@JvmInline
value class InputMode(val value: Int) {
    override fun toString(): String {
        return when (value) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }
}
