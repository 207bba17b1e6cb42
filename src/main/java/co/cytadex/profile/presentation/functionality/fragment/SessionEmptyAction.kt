/*
 * Do-nothing callback; the companion keeps one shared instance for places that need a () -> Unit.
 */
package co.cytadex.profile.presentation.functionality.fragment

internal class SessionEmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val emptyAction: () -> Unit = SessionEmptyAction()
    }
}
