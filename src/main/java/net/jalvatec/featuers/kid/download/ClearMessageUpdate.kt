package net.jalvatec.featuers.kid.download

/**
 * State update applied by [KidsDownloadViewModel.clearMessage].
 *
 * Resets the message back to `null` and keeps every other field of the [KidsDownloadViewState].
 */
internal object ClearMessageUpdate : (KidsDownloadViewState) -> KidsDownloadViewState {
    /**
     * Holds no state of its own, so one shared instance serves every call.
     */
    override fun invoke(state: KidsDownloadViewState): KidsDownloadViewState = state.copy(message = null)
}
