/*
 * Resets the snapshot state through SnapshotHelper each time it is invoked and returns Unit.
 */
package co.cytadex.television.presentation.fragments.episode

import snapshots.SnapshotHelper

object ResetAction : () -> Any? {

    override fun invoke(): Any? {
        SnapshotHelper.reset()
        return Unit
    }
}
