package request

/** One page of a content meta (a tag, a collection or a person): its id, where the page starts and how many it holds. */
data class ContentMetaRequest(
    val id: String = "",
    val offset: Int = 0,
    val limit: Int = 20,
)
