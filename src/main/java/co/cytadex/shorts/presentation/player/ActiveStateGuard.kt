package co.cytadex.shorts.presentation.player

/**
 * Whether the shared player is the shorts feed's now (written from the feed's view model, which
 * asks it before it touches the player).
 */
class ActiveStateGuard(private val check: () -> Boolean) {
    fun isActive(): Boolean = check()
}
