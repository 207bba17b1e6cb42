package co.cytadex.player.media.television

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import va.DanaUseCase
import melnenia.GetMelneNiaByContentIdUseCase

/**
 * A controller for the Television player.
 *
 * To use this class directly, create an instance of it and pass the required parameters.
 */
class TelevisionController(
    val settings: GetMelneNiaByContentIdUseCase,
    val ispCostSource: DanaUseCase,
) {
    /**
     * Passes the Result from ispCostSource back unchanged, so callers must handle its failure
     * case.
     */
    suspend fun getIspCost(type: PlayerType):Result<String> = ispCostSource.getIspCost(type)
}
