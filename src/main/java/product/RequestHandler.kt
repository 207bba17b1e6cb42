package product

import app.movie.model.Serial
import request.SerialRequest

/**
 * Handles a SerialRequest: one page of a season's episodes.
 */
interface RequestHandler {
    suspend fun handle(key: SerialRequest): Result<Serial>
}
