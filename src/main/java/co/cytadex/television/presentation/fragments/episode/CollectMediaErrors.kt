package co.cytadex.television.presentation.fragments.episode

/**
 * Shows media errors on the player and does nothing when media is null.
 */
internal suspend fun EpisodeFragment.collectMediaErrors() {
    media?.errorFlow()?.collect(BusinessExceptionCollector(this))
}
