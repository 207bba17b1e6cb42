package co.cytadex.television.presentation.fragments.episode

import banner.BannerAdsState
import co.cytadex.base.enum_.ViewStatus

class BannerAdsErrorState(private val viewStatus: ViewStatus, private val message: String) : Function1<Any?, Any?> {
    /**
     * Replaces status and message only, so any earlier adsInfo stays in the state.
     */
    override fun invoke(oldState: Any?): Any = (oldState as BannerAdsState).copy(viewStatus = viewStatus, message = message)
}
