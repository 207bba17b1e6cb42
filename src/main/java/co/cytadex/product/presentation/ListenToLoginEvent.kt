/*
 * Feeds every user state from the auth repository into LoginStateCollector.
 */
package co.cytadex.product.presentation

suspend fun ProductFragment.listenToLoginEvent() {
    viewModel.authRepository.userStateFlow().collect(
        LoginStateCollector(this@listenToLoginEvent)
    )
}
