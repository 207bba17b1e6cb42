package api

import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.filter.response.filter.Filter
import net.jalvatec.data.sharemodel.home.GetSpaceResponse
import net.jalvatec.data.sharemodel.home.HomeResponse
import net.jalvatec.data.sharemodel.page.SpacePageResponse
import resource.Resource
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Retrofit service of the older home, space and filter data layers: one call per request their remote
 * sources make, on the paths the Ktor sources use for the same data.
 */
interface KidsApiService {
    @GET("/kandoo/v3/page/getPageHome")
    suspend fun getHome(): Resource<BaseResponse<HomeResponse>>

    @GET("/kandoo/v7/page/getPage")
    suspend fun getPage(@Query("Name") pageId: String): Resource<BaseResponse<SpacePageResponse>>

    @GET("/kandoo/v7/space/getSpace")
    suspend fun getSpace(@Query("Name") page: String): Resource<BaseResponse<GetSpaceResponse>>

    @GET("/search/api/v1/config")
    suspend fun getConfig(): Resource<BaseResponse<Filter>>
}
