/*
 * Callback that does nothing when invoked, for places requiring a callback.
 */
package co.cytadex.television.presentation.fragments.episode

object ChangeTabNoOp : () -> Unit {
    override fun invoke() {}
}
