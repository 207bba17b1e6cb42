package domain

import app.evdetix.MelneNiaItem
import kotlinx.coroutines.flow.Flow

/** A program's episodes left part-watched, from the local continue-watching table (the program page's row). */
interface GetAllProgramLocalContinueWatchesUseCase {
    operator fun invoke(programId: String): Flow<List<MelneNiaItem>>
}
