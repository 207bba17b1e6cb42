package results

import ads.AdsCallback

/** What one banner image load reports to (written from its caller, AdvertisementBannerView): the banner's callback. */
class ListItemResult {
    var callback: AdsCallback? = null
}
