package tc

import co.cytadex.base.enum_.ViewStatus
import app.ads.AdsDataModel

/**
 * Defaults describe the initial state: INITIAL status, no ads data and no message.
 */
data class BannerAdsViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val adsInfo: AdsDataModel? = null,
    val message: String? = null,
)
