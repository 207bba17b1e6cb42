package repository

import androidx.paging.PagingData
import app.myvideos.model.FollowedProgram
import kotlinx.coroutines.flow.Flow

/** The programs the signed-in user follows, page by page (the followed-videos list). */
interface ScansRepository {
    fun getScansPaging(): Flow<PagingData<FollowedProgram>>
}
