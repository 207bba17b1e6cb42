package co.cytadex.shorts.data.source

import co.cytadex.shorts.data.model.ClipsRequestBodyDto

interface ShortsRemoteDataSource {
    /**
     * Both calls return untyped nullable values, so callers must check and cast the result.
     */
    suspend fun getClips(page: Int, token: String): Any?
    suspend fun postClips(clipId: Int, body: ClipsRequestBodyDto): Any?
}
