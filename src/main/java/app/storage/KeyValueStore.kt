/*
 * Declares suspending lookups by key or by position, and removal by key.
 */
package app.storage

interface KeyValueStore {

    suspend fun getByKey(
        key: String
    ): Any

    suspend fun getByIndex(
        position: Int
    ): Any


    suspend fun removeByKey(id: String)

}
