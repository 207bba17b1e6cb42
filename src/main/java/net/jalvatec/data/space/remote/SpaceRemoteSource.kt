package net.jalvatec.data.space.remote

import kotlinx.coroutines.flow.Flow
import resource.Resource

/** A space by name, as [SpaceRemoteSourceImpl] fetches it. */
interface SpaceRemoteSource {
    fun getSpace(space: String): Flow<Resource<*>>
}
