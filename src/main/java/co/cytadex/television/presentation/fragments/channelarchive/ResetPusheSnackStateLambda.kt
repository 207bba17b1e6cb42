/*
 * Transform that hides the snackbar by copying the favorite view state with showSnack set to
 * false. It holds no state, so one shared object serves every call.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState

object ResetPusheSnackStateLambda : (ArchivePusheViewState) -> ArchivePusheViewState  {
    override fun invoke(c: ArchivePusheViewState): ArchivePusheViewState {
        return c.copy(showSnack = false)
    }
}
