/*
 * Returns the player view's custom ads controller, and throws if binding is null.
 */
package net.jalvatec.newplayer.presentation.vod

class VodCustomAdsAccessor(val fragment: VodPlayerFragment) : () -> Any? {

    override fun invoke() = fragment.binding!!.twPlayerView.vodCustomAdsController

}
