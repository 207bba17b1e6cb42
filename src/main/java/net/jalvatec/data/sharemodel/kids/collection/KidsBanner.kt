/*
 * Gson model for kids banners: key queryBanner_Component lists titled groups, each holding home
 * Banner items.
 */
package net.jalvatec.data.sharemodel.kids.collection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.jalvatec.data.sharemodel.home.Banner

@Keep
data class KidsBanner(
    @SerializedName("queryBanner_Component")
    val bannerComponent: List<BannerComponent>
) {
    @Keep
    data class BannerComponent(
        val banners: List<Banner>,
        val title: String
    )
}
