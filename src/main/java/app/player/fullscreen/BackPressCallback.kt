package app.player.fullscreen

import androidx.activity.OnBackPressedCallback

/**
 * The OnBackPressedCallback installed by [BaseFullscreenPlayerFragment.onViewCreated].
 * If the fullscreen exit is requested before the viewport has been laid out in
 * landscape, the exit is deferred (`exitPending`); otherwise it exits immediately.
 */
class BackPressCallback(val owner: BaseFullscreenPlayerFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Before landscape layout only the request is recorded. The layout listener performs the
        // exit once width exceeds height.
        if (!owner.landscapeLaidOut) {
            owner.exitPending = true
        } else {
            owner.exitFullscreen()
        }
    }
}
