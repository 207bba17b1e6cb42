package pribenix.data.remote

import com.jalvatec.kmp.network.data.model.BaseResponse
import pribenix.data.remote.model.MelneNiaDTO

/** GET /pribenix/api/v2/resume: the position the server keeps for a content. */
interface MelneNiaRemoteSource {
    suspend fun getContinueWatching(gid: String): Result<BaseResponse<MelneNiaDTO>>
}
