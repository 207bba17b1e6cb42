/*
 * Holds the state of a video-on-demand player screen and runs its background work in
 * viewModelScope. A product reaches the screen through one of the two prepareProduct overloads.
 * Each overload also loads the saved melneNia item, trying the local source first and the remote
 * one second, and then writes contentId, product and error into mutableUiState, which is read
 * through uiState and currentProduct. The other calls are coroutines whose results go nowhere
 * except where noted: storing a local melneNia entry, sending analytics built from the current
 * product and player data, like, dislike, VAST event URLs, the vote lookup, and the ISP cost,
 * which reaches observers through the replaying ispCost flow. Many screen flags are public vars
 * that callers set and read directly.
 */
package net.jalvatec.newplayer.presentation.vod

import analytics.NsmManagerHolder
import androidx.lifecycle.viewModelScope
import auth.AuthSession
import app.broker.VODBrokerParam
import co.cytadex.base.BaseViewModel2
import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.exception.PlayerException
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.utils.PlayerUiMode
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import com.jalvatec.kmp.room.enums.MelneNiaType
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import app.evdetix.MelneNiaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.movie.model.Product2
import va.DanaUseCase as PlaybackSourceResolver
import player.PlayerDataListener as PlayerData
import product.ContentFetcher
import product.KeyFetcher
import product.ListFetcher
import product.TagFetcher
import app.serializer.DataCodec
import settings.KeyName
import app.flow.StringCollector
import garnoren.PlaybackParams
import garnoren.VodPlayerState
import app.vote.Vote as VoteSummary

/**
 * Declared open so that subclasses can override setLocalMelneNia, the only open method.
 * authSession is read once during construction and is not kept as a field.
 */
open class VodPlayerViewModel(
    private val playbackSourceResolver: PlaybackSourceResolver,
    private val analyticsBroker: BrokerRepository,
    private val productRepository: ListFetcher,
    private val voteRepository: TagFetcher,
    private val localMelneNiaSource: GetMelneNiaByContentIdUseCase,
    private val remoteMelneNiaSource: GetMelneNiaRemoteUseCase,
    protected val localMelneNiaStore: IspCostChecker,
    private val likeRepository: KeyFetcher,
    private val disLikeRepository: ContentFetcher,
    private val vastEventTracker: StringCollector,
    private val preferencesRepository: DataCodec,
    authSession: AuthSession,
) : BaseViewModel2() {

    /**
     * Computed once when the view model is built, so a later login or logout does not change it.
     */
    private val isArchiveEnabled: Boolean = authSession.isLoggedIn()

    var melneNiaItem: MelneNiaItem? = null
    var productAccess: co.cytadex.product.presentation.state.GishehViewState? = null
    var selectedEpisode: PlayerProduct? = null
    var isCreditsDismissed = false
    var isPlaybackLocked = false
    var isNextEpisodePromptShown = false
    var isAutoNextEnabled = true
    var isCostEnabled = true
    var ispCostJob: Job? = null
    private var vote: VoteSummary? = null
    var isLiked: Boolean? = null
    private var isLoading = false
    var isPrepared = false
    var isFirstLoad = true
    private var job: Job? = null

    /**
     * Because replay is 1, a collector that subscribes after fetchIspCost has finished still gets
     * the latest cost. With DROP_OLDEST, emit never suspends and the newest value replaces the
     * buffered one.
     */
    private val ispCostFlow = MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val ispCost: SharedFlow<String?> = ispCostFlow.asSharedFlow()

    /**
     * Every constructor argument starts as null, so the screen begins with no content id, no
     * product and no error.
     */
    val mutableUiState: MutableStateFlow<VodPlayerState> =
        MutableStateFlow(VodPlayerState(null, null, null))
    /**
     * This is the same instance as mutableUiState, exposed only as the read-only type, so every
     * update is visible here at once.
     */
    val uiState: StateFlow<VodPlayerState> = mutableUiState

    /**
     * Keeps the default until the init coroutine loads the stored value. A read made just after
     * construction can therefore see the default.
     */
    private var savedPosition: Int = KeyName.LAST_VISITED_POSITION.defaultValue

    init {
        viewModelScope.launch {
            savedPosition =
                preferencesRepository.countItems(KeyName.LAST_VISITED_POSITION)
        }
    }

    /**
     * Returns null until a prepareProduct call has set a product, and null again after the
     * contentId overload fails.
     */
    fun currentProduct(): PlayerProduct? = uiState.value.product

    /**
     * melneNiaItem is assigned before the state update. An observer that reacts to the new product
     * and then reads melneNiaItem therefore sees the item for this content.
     */
    fun prepareProduct(playerProduct: PlayerProduct) {
        viewModelScope.launch {
            melneNiaItem = getMelneNia(playerProduct.contentId)

            mutableUiState.update { current ->
                current.copy(
                    contentId = playerProduct.contentId,
                    product = playerProduct,
                    error = null,
                )
            }
        }
    }

    /**
     * Both lookups start at the same time. The melneNia result is awaited first and assigned even
     * if the product fetch then fails.
     */
    fun prepareProduct(contentId: String) {
        viewModelScope.launch {
            val productDeffer = async { getRemoteProduct(contentId) }
            val melneNiaDeffer = async { getMelneNia(contentId) }
            melneNiaItem = melneNiaDeffer.await()

            productDeffer.await()
                .onSuccess { remoteProduct ->
                    val mappedProduct = ve_2.toPlayerProduct(remoteProduct, null)

                    mutableUiState.update { current ->
                        current.copy(
                            contentId = contentId,
                            product = mappedProduct,
                            error = null,
                        )
                    }
                }
                .onFailure { throwable ->
                    val jalvatecException = throwable as? JalvatecException
                        ?: JalvatecException(throwable.message.orEmpty(), 0)

                    // On failure contentId is still set but product is cleared; a
                    // non-JalvatecException is wrapped with its message (or empty) and code 0.
                    mutableUiState.update { current ->
                        current.copy(
                            contentId = contentId,
                            product = null,
                            error = PlayerException(jalvatecException.errorMessage, false),
                        )
                    }
                }
        }
    }

    /**
     * Picks VOD_SERIAL for a serial product and VOD_MOVIE otherwise. It then stores an item
     * carrying the given position by invoking localMelneNiaStore as a function.
     */
    open fun setLocalMelneNia(
        product: PlayerProduct,
        position: Long,
    ) {
        viewModelScope.launch {
            val melneNiaType = if (product.getIsSerial()) {
                MelneNiaType.VOD_SERIAL
            } else {
                MelneNiaType.VOD_MOVIE
            }
            val localItem = ve_2.toMelneNiaItem(product, position, melneNiaType)
            localMelneNiaStore(localItem)
        }
    }

    /**
     * The remote source is queried only when the local one returns null. If both return null, the
     * result is null.
     */
    suspend fun getMelneNia(
        contentId: String
    ): MelneNiaItem? {
        return localMelneNiaSource(contentId) ?: remoteMelneNiaSource(contentId)
    }

    var playbackSettings = PlaybackParams(1.0f, 0)

    /**
     * Builds one VODBrokerParam from the current product and the listener, then hands it to the
     * analytics broker. playerState is always the full-screen value. With a null listener, the
     * position, watch time and volume fields are null.
     */
    fun submitVodAnalytics(
        playerDataListener: PlayerData?,
        pageLocationFirstPart: String,
        pageLocationSecondPart: String,
        userPath: String,
        startToPlay: Boolean,
    ) {
        viewModelScope.launch {
            val analyticsManager = NsmManagerHolder.nsmManager
            val product = currentProduct()

            val vodBrokerParam = VODBrokerParam(
                age = product?.ageClassification,
                categoryIds = product?.categoryId,
                contentId = product?.playerContentId,
                contentTitle = product?.brokerContentTitle,
                contentType = currentProduct()?.contentType,
                countryIds = product?.countryIds,
                durationMinute = product?.durationMin,
                episodeNumber = product?.serialPart,
                genreIds = product?.genreIds,
                parentId = product?.motherContentId,
                parentTitle = currentProduct()?.brokerParentTitle,
                playerState = PlayerUiMode.FULL_SCREEN.value,
                playTimeMillisecond = playerDataListener?.currentPosition,
                quality = playerDataListener?.quality.toString(),
                realWatchMillisecond = playerDataListener?.realWatchMillisecond,
                speed = playerDataListener?.speed.toString(),
                seasonNumber = product?.serialSeason,
                startToPlay = startToPlay,
                volume = playerDataListener?.volume,
                maxVolume = playerDataListener?.maxVolume,
                pageLocationFirstPart = pageLocationFirstPart,
                pageLocationSecondPart = pageLocationSecondPart,
                userPath = userPath,
                collectionIds = product?.collectionIds,
            )

            analyticsBroker.updateBrokerState(vodBrokerParam)
        }
    }

    /**
     * Returns the repository's Result unchanged. The caller handles failure, as prepareProduct
     * does by putting an error into the state.
     */
    suspend fun getRemoteProduct(contentId: String): Result<Product2> =
        productRepository.fetch(contentId)

    /**
     * The fetch result is ignored, and isLiked is not updated here.
     */
    fun disLike(contentId: String) {
        viewModelScope.launch {
            disLikeRepository.fetch(contentId)
        }
    }

    /**
     * Same as disLike: the fetch result is ignored and isLiked stays as it was.
     */
    fun like(contentId: String) {
        viewModelScope.launch {
            likeRepository.fetch(contentId)
        }
    }

    /**
     * The launched job is stored in ispCostJob so a caller can cancel it. ARCHIVE is used when
     * isArchive is true and VOD otherwise.
     */
    fun fetchIspCost(isArchive: Boolean) {
        ispCostJob = viewModelScope.launch {
            val playerType = if (isArchive) PlayerType.ARCHIVE else PlayerType.VOD
            // A failed lookup is emitted as null.
            ispCostFlow.emit(playbackSourceResolver(playerType).getOrNull())
        }
    }

    /**
     * The URL goes to vastEventTracker inside a coroutine, and nothing here observes the outcome.
     */
    fun fireVastEvent(eventUrl: String) {
        viewModelScope.launch {
            vastEventTracker.collect(eventUrl)
        }
    }

    /**
     * On success the fetched summary replaces the private vote field. On failure, vote keeps its
     * previous value.
     */
    fun getRemoteVote(contentId: String) {
        viewModelScope.launch {
            voteRepository.fetch(contentId).onFailure { error ->
                val jalvatecException = error as? JalvatecException ?: JalvatecException(error.message.orEmpty(), 0)
            }.onSuccess {
                vote = it
            }
        }
    }
}
