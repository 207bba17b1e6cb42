package va

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

/** The ISP-cost check the players show: the text the server gives for this player type. */
interface DanaUseCase {
    suspend operator fun invoke(type: PlayerType): Result<String>

    /** The players' controllers and screens ask for it under this name. */
    suspend fun getIspCost(type: PlayerType): Result<String> = invoke(type)
}
