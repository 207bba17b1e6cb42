/*
 * Declares suspend GET calls for channels, a channel's guide by descriptor, an episode's detail, a
 * programme and tag data. Retrofit builds the implementation, and each parameter goes into the
 * query string under the capitalised name shown. Every call wraps the server's BaseResponse body
 * in ApiResponse, so callers unpack two layers.
 */
package api

import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.channel.GetChannelsResponse
import net.jalvatec.data.sharemodel.epg.GetChannelEPGbyDescriptorResponse
import net.jalvatec.data.sharemodel.episode.GetEpisodeDetailResponse
import net.jalvatec.data.sharemodel.program.GetProgramResponse
import net.jalvatec.data.sharemodel.tagmodule.GetEpisodesByTagIdResponse
import net.jalvatec.data.sharemodel.tagmodule.GetTagByIdResponse
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The gateway's Retrofit service of the older data layers (`NetworkModule` creates it): one call per request
 * their remote sources make, on the kandoo paths and parameters the Ktor sources use for the same data.
 */
interface ApiService {
    @GET("/kandoo/channel/getChannels")
    suspend fun getChannels(@Query("NumOfItems") numOfItems: Int): ApiResponse<BaseResponse<GetChannelsResponse>>

    @GET("/kandoo/channel/getChannelEPGbyDescriptor")
    suspend fun getEpgByDescriptor(@Query("Descriptor") descriptor: String): ApiResponse<BaseResponse<GetChannelEPGbyDescriptorResponse>>

    @GET("/kandoo/episode/getEpisodeDetail")
    suspend fun getEpisodeDetail(@Query("EpisodeId") episodeId: String): ApiResponse<BaseResponse<GetEpisodeDetailResponse>>

    /**
     * Paging is by query values: offset is sent as EpisodeOffset and from is sent as
     * FirstEpisodes.
     */
    @GET("/kandoo/program/getProgram")
    suspend fun getProgram(
        @Query("ProgramID") programId: String,
        @Query("EpisodeOffset") offset: Int,
        @Query("FirstEpisodes") from: Int,
    ): ApiResponse<BaseResponse<GetProgramResponse>>

    /**
     * Retrofit leaves out a query value that is null, so a null isClip sends no Clip parameter at
     * all.
     */
    @GET("/kandoo/tag/getEpisodesByTagId")
    suspend fun getEpisodesByTagId(
        @Query("TagId") tagId: String,
        @Query("First") first: Int,
        @Query("Offset") offset: Int,
        @Query("Clip") isClip: Boolean?,
    ): ApiResponse<BaseResponse<GetEpisodesByTagIdResponse>>

    @GET("/kandoo/tag/getTagById")
    suspend fun getTagById(@Query("TagId") tagId: String): ApiResponse<BaseResponse<GetTagByIdResponse>>
}
