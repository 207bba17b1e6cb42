/*
 * Function object that passes its stored ads data to the advertiser's error handler, if one is
 * set.
 */
package co.cytadex.advertisement

import ads.AdsData

class AdsErrorCallback(private val advertiser: TWAdvertiser, private val adsData: AdsData) :
    () -> Unit {
    override fun invoke() {
        advertiser.adsCallbacks?.onAdsError?.invoke(adsData)
    }
}
