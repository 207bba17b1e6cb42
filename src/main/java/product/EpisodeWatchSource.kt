package product

import app.movie.model.SerialProduct
import kotlinx.coroutines.flow.Flow

/**
 * Builds a flow of the episodes list for id from the given episodes flow, with their watch progress.
 */
interface EpisodeWatchSource {
    fun listen(id: String, episodeWatchFlow: Flow<List<SerialProduct>>): Flow<List<SerialProduct>>
}
