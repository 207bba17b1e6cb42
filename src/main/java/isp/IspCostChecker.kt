package isp

import co.cytadex.player.controller.television.FloatMediaType
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import va.DanaUseCase

/**
 * The float player's ISP-cost check: the server's text for the media type's player type (live
 * channels and live events as live, the rest as archive). Written from its caller.
 */
class IspCostChecker(private val danaUseCase: DanaUseCase) {
    suspend fun check(type: FloatMediaType): Result<String> =
        danaUseCase(
            when (type) {
                FloatMediaType.LIVE, FloatMediaType.LIVE_EVENT -> PlayerType.LIVE
                else -> PlayerType.ARCHIVE
            }
        )
}
