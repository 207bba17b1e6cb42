package product

import kotlinx.coroutines.flow.Flow

/**
 * Builds a flow for id from the given flow; emitted values carry no static type.
 */
interface EpisodeWatchSource {
    fun listen(id: String, episodeWatchFlow: Flow<*>): Flow<Any?>
}
