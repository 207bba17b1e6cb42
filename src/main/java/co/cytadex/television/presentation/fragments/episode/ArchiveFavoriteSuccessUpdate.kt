package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.pushe.response.Pushe
import co.cytadex.networking.response.TwResponse
import state.updateState

class ArchiveFavoriteSuccessUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?) {
        viewModel.archivePusheState.updateState(
            FavoriteStateUpdate(
                (((p1 as TwResponse<*>?)?.data() as BaseResponse<*>?)?.body as Pushe?)?.isFavorite ?: false,
                p2 as ViewStatus
            )
        )
    }
}
