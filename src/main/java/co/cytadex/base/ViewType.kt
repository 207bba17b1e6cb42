package co.cytadex.base

/**
 * Which look a list opened from a link takes; travels as its value in the "type" argument.
 */
enum class ViewType(val value: String) {
    DEFAULT("default"),
    KID("kid");

    companion object {
        /**
         * An unknown value gives DEFAULT.
         */
        fun fromValue(value: String): ViewType = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
