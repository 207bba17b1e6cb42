package app.content.paging

interface PagedContentLoader {
    /**
     * All three results are untyped and nullable, so callers must cast them and handle null.
     */
    suspend fun fetchPageWindow(sectionId: String, page: Int, itemTypes: Int, windowSize: Int): Any?
    suspend fun fetchPage(sectionId: String, page: Int, itemTypes: Int): Any?
    suspend fun fetchItem(itemId: String): Any?
}
