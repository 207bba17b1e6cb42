/*
 * Passes the argument, cast to String, to the view model's fireVastEvent.
 */
package net.jalvatec.newplayer.presentation.vod

class VastEventHandler(val fragment: VodPlayerFragment) : (Any?) -> Any? {

    override fun invoke(value: Any?) = fragment.run {
        viewModel.fireVastEvent(value as String)
    }

}
