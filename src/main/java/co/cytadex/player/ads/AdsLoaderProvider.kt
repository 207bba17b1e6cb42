package co.cytadex.player.ads

import app.spacemenu.SpaceMenuUi
import editorial.adapter.AdsCallbacks

/** The spaces bar's tap, case 1 of the first commit's merged lambda (the one case a built file calls): the space goes to the listener. */
class AdsLoaderProvider(private val case: Int, private val listener: AdsCallbacks, private val space: SpaceMenuUi) : () -> Unit {
    override fun invoke() = listener.onSpaceClick(space)
}
