/*
 * Function object that passes its stored ads data to the advertiser's shown handler, if one is
 * set.
 */
package co.cytadex.advertisement

import ads.AdsData

class AdsShownCallback(private val advertiser: TWAdvertiser, private val adsData: AdsData) :
    () -> Unit {
    override fun invoke() {
        advertiser.adsCallbacks?.onAdsShown?.invoke(adsData)
    }
}
