/*
 * Wraps ad data as a row whose inherited title is always empty, whatever label holds.
 */
package app.editorial.component

import app.ads.AdsDataModel

data class ComponentAdsBanner(
    val adsData: AdsDataModel?,
    override val componentId: String,
    val label: String = ""
) : Component(componentId, "")
