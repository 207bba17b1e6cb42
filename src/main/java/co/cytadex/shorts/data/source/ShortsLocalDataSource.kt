/*
 * Declares an observable boolean flag and a suspend call that sets it.
 */
package co.cytadex.shorts.data.source

import kotlinx.coroutines.flow.Flow

interface ShortsLocalDataSource {
    val observeScrolled: Flow<Boolean>

    suspend fun markScrolled()
}
