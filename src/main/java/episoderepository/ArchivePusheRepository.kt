package episoderepository

import kotlinx.coroutines.flow.Flow
import resource.Resource

/**
 * The older archive favourites ("pushe") by an episode's nid: look one up, add it, remove it.
 */
interface ArchivePusheRepository {
    fun getArchivePusheArchive(nid: String): Flow<Resource<Any?>>
    fun add(nid: String): Flow<Resource<Any?>>
    fun delete(nid: String): Flow<Resource<Any?>>
}
