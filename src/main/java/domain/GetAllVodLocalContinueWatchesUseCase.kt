package domain

import app.evdetix.MelneNiaItem
import kotlinx.coroutines.flow.Flow

/** The films and series left part-watched, from the local continue-watching table (the home's watched row). */
interface GetAllVodLocalContinueWatchesUseCase {
    operator fun invoke(): Flow<List<MelneNiaItem>>
}
