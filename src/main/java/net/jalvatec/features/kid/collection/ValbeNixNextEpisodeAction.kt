/*
 * Two actions are selected by caseIndex. Index 0 returns the player view's trackSelector, and any
 * other index logs next_episode_cancel and returns Unit.
 */
package net.jalvatec.features.kid.collection

class ValbeNixNextEpisodeAction(
    private val fragment: ValbeNixFragment,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> fragment.viewBinding.valbeNixPlayer.trackSelector
        else -> {
            fragment.analytics.logEvent("next_episode_cancel")
            Unit
        }
    }
}
