/*
 * Immutable banner ad screen state; it starts INITIAL with no ad and no message.
 */
package tc

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.data.model.BannerDTO

data class BannerAdsViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val adsInfo: BannerDTO? = null,
    val message: String? = null,
)
