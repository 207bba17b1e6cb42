/*
 * Declares a suspending lookup that returns the content for an id, or null.
 */
package app.data.source

interface RemoteDataSource {
    suspend fun loadContent(id: String): Any?
}
