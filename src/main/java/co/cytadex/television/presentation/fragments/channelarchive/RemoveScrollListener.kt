/*
 * Stateless callback that ignores all four arguments and always returns false.
 */
package co.cytadex.television.presentation.fragments.channelarchive

object RemoveScrollListener : (Boolean, Int, Int, Int) -> Boolean {
    override fun invoke(scrolled: Boolean, dx: Int, dy: Int, state: Int): Boolean {
        return false
    }
}
