/*
 * Builds a reducer that copies a banner state, changing only status and message, so any ads info
 * already held stays.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import tc.BannerAdsViewState as BannerAdsState
import co.cytadex.base.enum_.ViewStatus

class BannerAdsFailureUpdate(
    private val viewStatus: ViewStatus,
    private val message: String,
) : (BannerAdsState) -> BannerAdsState {
    override fun invoke(state: BannerAdsState) = state.copy(
        viewStatus = this.viewStatus,
        message = this.message
    )
}
