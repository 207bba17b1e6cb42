/*
 * Implements MelneNiaRepository by handing each call straight to one of two injected
 * collaborators, with no mapping, caching or error handling of its own. A remote failure reaches
 * callers as a failed Result, not as a thrown exception.
 */
package com.jalvatec.kmp.player_business.pribenix.data.repository

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.player_business.pribenix.data.remote.MelneNiaRemoteDataSource
import com.jalvatec.kmp.player_business.pribenix.data.remote.model.MelneNiaDTO
import com.jalvatec.kmp.room.dao.MelneNiaDao
import melnenia.MelneNiaRepository
import continuewatchentity.MelneNiaEntity

/**
 * Only getMelneNia goes to the remote source; every other call reads or writes the local DAO
 * directly.
 */
class MelneNiaRepositoryImp(
    private val remote: MelneNiaRemoteDataSource, private val dao: MelneNiaDao
) : MelneNiaRepository {

    /**
     * Returns null when the DAO has no row for uid.
     */
    override suspend fun getLocalMelneNia(uid: String): MelneNiaEntity? {
        return dao.getLocalMelneNia(uid)
    }

    /**
     * Writes the entity as given. Callers supply the id.
     */
    override suspend fun insertMelneNia(progress: MelneNiaEntity) {
        dao.insertMelneNia(progress)
    }

    override suspend fun updateMelneNia(progress: MelneNiaEntity) {
        dao.updateMelneNia(progress)
    }

    /**
     * The Result and its BaseResponse wrapper are passed through unchanged.
     */
    override suspend fun getMelneNia(uid: String): Result<BaseResponse<MelneNiaDTO>> {
        return remote.getMelneNia(uid)
    }

    override suspend fun deleteMelneNia(progress: MelneNiaEntity) {
        dao.deleteMelneNia(progress)
    }
}
