/*
 * When player info carries a program id, this opens the program deep link and logs go_to_program.
 * A null id does nothing.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.DeepLinkBuilder
import co.cytadex.base.ROUTE
import playerinfo.PlayerInfoData

internal class PlayerInfoNavigationListener(private val fragment: EpisodeFragment) : (PlayerInfoData) -> Unit {
    override fun invoke(playerInfoData: PlayerInfoData) {
        playerInfoData.programId?.let {
            // The path is built as /program/ followed by the id, under the UGC route, with false
            // passed to the builder.
            fragment.navigateToDeepLink(DeepLinkBuilder.build(ROUTE.ROUTE_UGC.value(), "/program/$it", false).toString())
            fragment.analytics().logEvent("go_to_program")
        }
    }

}
