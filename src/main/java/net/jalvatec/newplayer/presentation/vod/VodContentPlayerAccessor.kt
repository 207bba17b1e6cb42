package net.jalvatec.newplayer.presentation.vod

// Kind 0 yields the active player, any other kind whether the controls are unlocked.
class VodContentPlayerAccessor(
    val fragment: VodPlayerFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke() = when (kind) {
        // Prefers contentPlayer and falls back to the player on playerView. Throws if binding is
        // null.
        0 -> fragment.binding!!.twPlayerView.contentPlayer ?: fragment.binding!!.twPlayerView.playerView.player
        else -> !fragment.viewModel.isPlaybackLocked
    }

}
