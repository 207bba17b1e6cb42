/*
 * Implements MelneNiaRepository by forwarding each call to one of two injected sources, with no
 * state or caching of its own. fetchRemote is the only member that calls the remote source; every
 * other member calls the DAO. Observe methods hand back the DAO's flows unchanged, so callers get
 * new lists as the table changes. Suspend getters read once, and getByMotherContentId turns a flow
 * into a single read.
 */
package pribenix.data.repository

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.DeviceType
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.room.enums.MelneNiaType
import pribenix.data.remote.MelneNiaRemoteSource
import melnenia.MelneNiaRepository
import app.catalog.LocalContinueWatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.melnenia.MelneNiaDao

/**
 * Only getMelneNia reads the remote source; every other call goes to the local DAO.
 */
class MelneNiaRepositoryImpl(
    private val remoteDataSource: MelneNiaRemoteSource,
    private val localDataSource: MelneNiaDao
) : MelneNiaRepository {
    /**
     * Returns whatever the remote source yields for contentId and writes nothing to the DAO.
     */
    override suspend fun fetchRemote(contentId: String) = remoteDataSource.getContinueWatching(contentId)
    override suspend fun insertMelneNia(item: LocalContinueWatching) {
        // The id returned by insertAndGetId is dropped, so callers cannot learn the new row's id
        // here.
        localDataSource.insertAndGetId(item)
    }
    override suspend fun updateMelneNia(item: LocalContinueWatching) {
        localDataSource.upsert(item)
    }

    override fun observeContinueWatches(
        limit: Int,
        offset: Int,
        types: List<MelneNiaType>
    ): Flow<List<LocalContinueWatching>> {
        // limit and offset pass through unchanged, so any paging arithmetic belongs to the caller
        // or the DAO.
        return localDataSource.observeRange(limit, offset, types)
    }
    override fun observeLatestByTypes(
        count: Int,
        types: List<MelneNiaType>
    ): Flow<List<LocalContinueWatching>> {
        return localDataSource.observeLatest(count, types)
    }

    override fun observeContinueWatchesByTypes(types: List<MelneNiaType>): Flow<List<LocalContinueWatching>> {
        // Only the type list is passed, so this observes every row of those types with no limit.
        return localDataSource.observeByIds(types)
    }

    override suspend fun getByContentId(contentId: String): LocalContinueWatching? {
        return localDataSource.findById(contentId)
    }

    override fun observeByMotherContentId(motherContentId: String): Flow<List<LocalContinueWatching>> {
        return localDataSource.observeById(motherContentId)
    }

    /**
     * Suspends until observeById emits once, then takes only the first element of that list, or
     * null if the list is empty.
     */
    override suspend fun getByMotherContentId(motherContentId: String): LocalContinueWatching? =
        localDataSource.observeById(motherContentId).first().firstOrNull()

    override suspend fun findById(id: String): LocalContinueWatching? {
        return localDataSource.getMelneNia(id)
    }

    override fun getPagedContinueWatches() =
        AppDispatchers.pagingFlow(
            pageSize = when (AppDispatchers.deviceType()) {
                DeviceType.PHONE ->  PaginationSizeProvider.Phone.ninthPageSize
                DeviceType.TABLET ->  PaginationSizeProvider.Tablet.ninthPageSize
                DeviceType.TV -> PaginationSizeProvider.TV.ninthPageSize
            },
            pagingSourceFactory = { localDataSource.getMetaDao() }
        )

    override suspend fun deleteMelneNia(
        id: String,
        type: MelneNiaType
    ) {
        // No row is removed here; the entry with this id is passed to updateWatchType with the
        // given type.
        localDataSource.updateWatchType(id, type)
    }

    override suspend fun getAllLocalContinueWatches(): List<LocalContinueWatching>? = localDataSource.getAll()

    /**
     * Deletes by item.id alone, so the other fields of item are not used.
     */
    override suspend fun deleteLocalMelneNia(item: LocalContinueWatching) = localDataSource.delete(item.id)
}
