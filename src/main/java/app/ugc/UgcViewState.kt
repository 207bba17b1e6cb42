package app.ugc

/**
 * Holds an optional URL and an optional cookie token, both null by default.
 */
data class UgcViewState(
    val url: String? = null,
    val tokenForCookie: String? = null
)
