package app.repository

interface RemoteDataSource {
    /**
     * The result is untyped, so callers must cast it to the type they expect.
     */
    suspend fun fetch(key: String, value: String, pagePath: String): Any
}
