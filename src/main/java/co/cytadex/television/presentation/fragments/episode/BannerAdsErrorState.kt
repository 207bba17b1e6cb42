/*
 * Reducer that copies the banner view state with the given status and message, leaving adsInfo and
 * the other fields untouched.
 */
package co.cytadex.television.presentation.fragments.episode

import tc.BannerAdsViewState as BannerAdsState
import co.cytadex.base.enum_.ViewStatus

class BannerAdsErrorState(private val viewStatus: ViewStatus, private val message: String?) : (BannerAdsState) -> BannerAdsState {
    override fun invoke(oldState: BannerAdsState): BannerAdsState = oldState.copy(viewStatus = viewStatus, message = message)
}
