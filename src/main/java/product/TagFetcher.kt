package product

import app.vote.Vote

/**
 * Looks up the vote of a content by its id; a failed Result when there is none.
 */
interface TagFetcher {
    suspend fun fetch(contentId: String): Result<Vote>
}
