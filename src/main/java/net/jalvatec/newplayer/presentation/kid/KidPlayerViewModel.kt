package net.jalvatec.newplayer.presentation.kid

import androidx.lifecycle.viewModelScope
import app.flow.StringCollector
import app.serializer.DataCodec
import auth.AuthSession
import co.cytadex.player.controller.vod.PlayerProduct
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.room.enums.MelneNiaType
import kotlinx.coroutines.launch
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import product.ContentFetcher
import product.KeyFetcher
import product.ListFetcher
import product.TagFetcher
import va.DanaUseCase

/**
 * The kids player's view model (commons/di viewModelModules binds it): the VOD player's, whose names KidPlayerFragment
 * calls (product, continue-watching, ISP cost, vote), keeping its continue-watching entries as kids entries.
 */
class KidPlayerViewModel(
    playbackSourceResolver: DanaUseCase,
    analyticsBroker: BrokerRepository,
    productRepository: ListFetcher,
    voteRepository: TagFetcher,
    localMelneNiaSource: GetMelneNiaByContentIdUseCase,
    remoteMelneNiaSource: GetMelneNiaRemoteUseCase,
    localMelneNiaStore: IspCostChecker,
    likeRepository: KeyFetcher,
    disLikeRepository: ContentFetcher,
    vastEventTracker: StringCollector,
    preferencesRepository: DataCodec,
    authSession: AuthSession,
) : VodPlayerViewModel(
    playbackSourceResolver, analyticsBroker, productRepository, voteRepository, localMelneNiaSource, remoteMelneNiaSource,
    localMelneNiaStore, likeRepository, disLikeRepository, vastEventTracker, preferencesRepository, authSession,
) {

    /** As the kids serial page saves its player's position: a serial as KIDS_SERIAL, all else as KIDS_MOVIE. */
    override fun setLocalMelneNia(product: PlayerProduct, position: Long) {
        viewModelScope.launch {
            localMelneNiaStore(ve_2.toMelneNiaItem(product, position, if (product.getIsSerial()) MelneNiaType.KIDS_SERIAL else MelneNiaType.KIDS_MOVIE))
        }
    }
}
