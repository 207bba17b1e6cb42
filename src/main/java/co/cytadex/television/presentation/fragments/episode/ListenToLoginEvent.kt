package co.cytadex.television.presentation.fragments.episode

import com.google.android.gms.internal.measurement.f1_2

/**
 * Listens for the user's login status change. If the user logs in,
 * the episode is loaded again through the view model.
 */
internal suspend fun EpisodeFragment.listenToLoginEvent() {
    viewModel.isUserLoginFlow().collect { isLogin ->
        if (isLogin) {
            viewModel.loadEpisode(viewModel.episodeId())
            f1_2.b()
        }
    }
}
