package domain

import app.evdetix.MelneNiaItem
import kotlinx.coroutines.flow.Flow

/** The kids' films and series left part-watched, from the local continue-watching table (the kids' watched row). */
interface MyVideosRepository {
    operator fun invoke(limit: Int): Flow<List<MelneNiaItem>>

    fun getKidsWatchedList(limit: Int): Flow<List<MelneNiaItem>> = invoke(limit)
}
