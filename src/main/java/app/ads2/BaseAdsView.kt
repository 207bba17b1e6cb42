/*
 * Abstract LinearLayout base for ad views, holding the ad data and callback that callers set.
 */
package app.ads2

import android.content.Context
import android.widget.LinearLayout
import app.ads.AdsDataModel
import ads.AdsCallback

abstract class BaseAdsView(context: Context) : LinearLayout(context) {

    var adsData: AdsDataModel? = null

    var adsCallback: AdsCallback? = null

}
