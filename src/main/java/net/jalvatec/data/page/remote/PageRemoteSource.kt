package net.jalvatec.data.page.remote

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import resource.Resource

/** The home page and a page by name, as [PageRemoteSourceImpl] fetches them. */
interface PageRemoteSource {
    fun getHome(): Flow<Resource<BaseResponse<*>>>

    fun getPage(pageId: String): Flow<Resource<BaseResponse<*>>?>
}
