/*
 * Fetches a named space page from KidsApiService inside a cold Flow.
 */
package net.jalvatec.data.space.remote

import api.KidsApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource

class SpaceRemoteSourceImpl(
    private val kidsApiService: KidsApiService
) : SpaceRemoteSource {

    /**
     * Each collection repeats the request and emits its result once.
     */
    override fun getSpace(space: String): Flow<Resource<*>> = flow {
        emit(
            kidsApiService.getSpace(
                page = space
            )
        )
    }
}
