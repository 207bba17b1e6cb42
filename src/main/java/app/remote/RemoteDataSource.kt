package app.remote

/**
 * Abstract interface for remote data sources.
 */
interface RemoteDataSource {
    /**
     * Both fetches suspend and may return null instead of content.
     */
    suspend fun fetchSection(fetchUrl: String, lang: String): String?
    suspend fun fetchArticle(articleId: String, lang: String, scope: String): String?
}
