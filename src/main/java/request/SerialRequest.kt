package request

/** One page of a serial's episodes in a season: where the page starts and how many it holds. */
data class SerialRequest(
    val contentId: String,
    val season: Int,
    val offset: Int = 0,
    val limit: Int = 20,
)
