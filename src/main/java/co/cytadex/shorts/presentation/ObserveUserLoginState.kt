package co.cytadex.shorts.presentation

/**
 * Suspends for as long as the user state flow keeps emitting.
 */
internal suspend fun ShortsViewModel.observeUserLoginState() {
    favoriteStateProvider.userStateFlow()
        .collect(LoginStateCollector(this))
}
