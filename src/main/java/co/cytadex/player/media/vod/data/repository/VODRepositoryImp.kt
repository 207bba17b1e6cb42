/*
 * Implements the VOD repository by forwarding each call to VodApi and passing the API's response
 * through unwrapResult, so callers receive a bare Stream or Ip.
 */
package co.cytadex.player.media.vod.data.repository

import co.cytadex.player.models.vod.ip.Ip
import co.cytadex.player.models.vod.stream.Stream
import common.unwrapResult
import vodapi.VodApi
import voddomain.VodRepository

class VODRepositoryImp(private val api: VodApi) : VodRepository {
    override suspend fun getStream(vodId: String, episodeId: String): Stream {
        return unwrapResult(
            api.getStream(
                vodId, episodeId
            )
        )
    }

    override suspend fun getIp(): Ip {
        return unwrapResult(api.getIp())
    }

    /**
     * Like getStream but also sends ekranId; the use case calls this only when a non-empty ekran
     * id is given.
     */
    override suspend fun getEkran(
        vodId: String,
        episodeId: String,
        ekranId: String
    ): Stream {
        return unwrapResult(
            api.getEkran(
                vodId,
                episodeId,
                ekranId
            )
        )
    }


}
