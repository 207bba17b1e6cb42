package viewstate

/** A failure of the kids series page's loads, with the message to show when there is one (ValbeNixLoadingCollector). */
data class LoadingState(
    val hasError: Boolean = false,
    val message: String? = null
)
