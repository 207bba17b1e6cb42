/*
 * Adapts a failure callback's message and status into an update of the view model's banner state,
 * recording both values.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class BannerAdsFailureHandler(
    private val model: ChannelArchiveViewModel,
) : (String, ViewStatus) -> Unit {
    override fun invoke(message: String, viewStatus: ViewStatus) {
        model._bannerState.updateState(
            BannerAdsFailureUpdate(
                viewStatus = viewStatus,
                message = message
            )
        )
    }
}
