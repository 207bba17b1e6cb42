/*
 * Backs a product page: it loads a product by alias, splits the mixed response into product info,
 * the selected item, seasons and a related group, and exposes each part as its own StateFlow. The
 * page state holds the alias, slug, product id and the playing season and episode. Most loaders
 * write it through updatePageState, which fills missing identifiers from the loaded product.
 * Network calls go through launchWithCallBack, which collects a Flow of ApiResult and sends each
 * result to CallBack hooks. Banners load at construction, the ISP cost goes out as a one-off
 * event, and playback is reported to the broker repository.
 */
package net.jalvatec.features.kid.collection

import androidx.lifecycle.viewModelScope

import broker.BrokerRepository

import brokermodel.VodBrokerRequest

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.player.media.dana.domain.model.PlayerType
import co.cytadex.player.models.melnenia.MelneNia

import com.jalvatec.kmp.authCommon.domain.manager.AuthManager
import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider

import ispcost.IspCostRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import model.Episode
import model.ProductInfo
import model.ProductItem
import model.RelatedGroup
import model.Season

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.sharemodel.product.Product

import repository.BannerRepository
import repository.CollectionRepository
import repository.EpisodeRepository
import repository.ItemRepository
import repository.ProductRepository
import repository.RelatedRepository

import result.ApiResult

import session.SessionInfo

import state.AlertState
import state.PageState
import state.ProductState

import state.updateState

class ValbeNixViewModel(
    alias: String,
    private val sessionInfo: SessionInfo,
    private val authRepository: AuthManager,
    private val productRepository: ProductRepository,
    private val episodeRepository: EpisodeRepository,
    private val relatedRepository: RelatedRepository,
    private val bannerRepository: BannerRepository,
    private val itemRepository: ItemRepository,
    private val collectionRepository: CollectionRepository,
    private val brokerRepository: BrokerRepository,
    private val ispCostRepository: IspCostRepository,
    private val tokenProvider: TokenProvider
) : NewBaseViewModel() {
    var product: Product? = null
    var melneNia: MelneNia? = null
    /**
     * Replay 1 with DROP_OLDEST means emit never suspends and a late subscriber still gets the
     * newest value; an older value nobody has taken yet is replaced.
     */
    val eventFlow = MutableSharedFlow<Any?>(1, 0, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Any?> = eventFlow.asSharedFlow()

    var loadJob: Job? = null

    private val _alertState: MutableStateFlow<AlertState?> = MutableStateFlow(null)
    val alertStateFlow = _alertState.asStateFlow()

    private val pageState = MutableStateFlow(PageState())
    val pageStateFlow = pageState.asStateFlow()

    private val productState = MutableStateFlow(ProductState())
    val productStateFlow = productState.asStateFlow()

    private val selectedProductState: MutableStateFlow<ProductItem?> = MutableStateFlow(null)
    val selectedProductFlow = selectedProductState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    private val episodesState: MutableStateFlow<List<Season>?> = MutableStateFlow(null)
    /**
     * The source starts at null, so this flow can hold null as well as a list, and collectors must
     * handle both.
     */
    val episodesFlow = episodesState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableListOf()
    )

    private val bannersState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val bannersFlow = bannersState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableListOf()
    )

    private val relatedProductState = MutableStateFlow<RelatedGroup?>(null)
    val relatedProductFlow = relatedProductState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * The page state is set before the banner request starts, so the first state already carries
     * the constructor alias.
     */
    init {
        initPageState(alias)
        getKidsCircleBanners()
    }

    private fun getKidsCircleBanners() {
        launchWithCallBack(request = { bannerRepository.fetchBanners() }) {
            onSuccess = { response, _ ->
                bannersState.value = response ?: emptyList()
            }
            // A failed banner load is ignored, and bannersState keeps its previous value, which
            // starts as an empty list.
            onFailed = { _, _ -> }
        }
    }

    fun fetchIspCost() {
        viewModelScope.launch {
            val result = ispCostRepository.fetchIspCost(PlayerType.VOD)

            // Whatever getOrNull yields is emitted, so collectors can receive null.
            eventFlow.emit(result.getOrNull())
        }
    }

    fun changePlayingItem(episode: Episode) {
        // The non-null assertions below need all four ids, so if any is missing an alert is raised
        // and nothing is launched.
        if (episode.seasonId == null || episode.episodeId == null || pageStateFlow.value.seasonId == null || pageStateFlow.value.episodeId == null) {
            _alertState.value = AlertState(true)
        } else {
            viewModelScope.launch {
                // The playing ids are read from pageState before updatePageState replaces them, so
                // the repository gets both the old and the new position.
                episodesState.value = itemRepository.updatePlayingItem(
                    episodeList = episodeList(),
                    seasonId = episode.seasonId!!,
                    episodeId = episode.episodeId!!,
                    playingSeasonId = pageState.value.seasonId!!,
                    playingEpisodeId = pageState.value.episodeId!!
                )
                // Passing no seasonId or episodeId to updatePageState would clear them, so both
                // are given here. A null alias or slug falls back to the selected product.
                updatePageState(
                    seasonId = episode.seasonId,
                    episodeId = episode.episodeId,
                    alias = episode.alias,
                    slug = episode.slug,
                    productId = episode.id
                )
            }
        }
    }

    fun getEpisodes(season: Int?) {
        // The current season list is passed in, and the result replaces it whole.
        launchWithCallBack(request = {
            episodeRepository.fetchEpisodes(
                alias = getSelectedProduct()?.alias ?: "",
                season = season,
                episodeList = episodeList()
            )
        }) {
            onSuccess = { response, _ ->
                if (episodeList().any { it.items.isNotEmpty() }) {
                    episodesState.value = response
                } else {
                    // On a first load the last visible season is chosen, falling back to 0 when
                    // the list is empty or every season is hidden. For seasons with index 0, 1 and
                    // 2 where 2 is hidden, seasonIndex is 1, and response[1] is searched for the
                    // playing episode.
                    val seasonIndex = episodeList().lastOrNull { !it.isHidden }?.index ?: 0
                    updatePageState(
                        seasonId = seasonIndex,
                        episodeId = response?.getOrNull(seasonIndex)?.items?.filterIsInstance<Episode>()
                            ?.firstOrNull { it.isPlaying }?.episodeId
                    )
                    episodesState.value = response
                }
            }
        }
    }

    fun getSelectedProduct(): ProductInfo? = productState.value.product

    fun getProductsOfAlias() {
        val alias = pageState.value.alias
        if (alias.isNullOrEmpty()) {
            _alertState.value = AlertState(true)
        } else {
            launchWithCallBack(request = { productRepository.fetchProducts(alias) }) {
                // All product-derived state is cleared here, so data from an earlier alias is
                // never shown next to the new loading status.
                onProcessing = { isLoading, viewStatus ->
                    episodesState.update { null }
                    productState.update { it.copy(product = null, isLoading = isLoading, status = viewStatus) }
                    relatedProductState.update { null }
                    selectedProductState.update { null }
                }
                // Content is a mixed list. Each flow takes the first element of its own type,
                // except seasons, which keep every Season. productState must be set before
                // updatePageState, because that call reads getSelectedProduct.
                onSuccess = { content, viewStatus ->
                    selectedProductState.update { content?.filterIsInstance<ProductItem>()?.firstOrNull() }
                    episodesState.update { content?.filterIsInstance<Season>()?.toMutableList() ?: mutableListOf() }
                    relatedProductState.update { content?.filterIsInstance<RelatedGroup>()?.firstOrNull() }
                    productState.update { it.copy(product = content?.filterIsInstance<ProductInfo>()?.firstOrNull(), status = viewStatus) }
                    updatePageState(
                        alias = getSelectedProduct()?.alias ?: "",
                        slug = getSelectedProduct()?.slug,
                        productId = getSelectedProduct()?.id
                    )
                    getSelectedProduct()?.nid?.let { nid ->
                        launchWithCallBack(request = { relatedRepository.fetchRelated(nid.toInt()) }) {
                            // The fetched list is merged into the existing group. If the response
                            // held no RelatedGroup, the state stays null and the list is dropped.
                            onSuccess = { relatedProducts, _ ->
                                relatedProductState.update { model ->
                                    model?.copy(products = relatedProducts ?: mutableListOf())
                                }
                            }
                            onFailed = { _, _ -> }
                        }
                    }
                }
                // On failure only the status and message change, and the product fields cleared
                // during processing stay cleared.
                onFailed = { message, viewStatus ->
                    productState.updateState { copy(status = viewStatus, message = message) }
                }
            }
        }
    }

    /**
     * A null season state is read as an empty list, so callers never deal with null.
     */
    fun episodeList(): List<Season> =
        episodesState.value ?: mutableListOf()

    fun initPageState(alias: String) {
        pageState.value = PageState(alias = alias, status = ViewStatus.INITIAL)
    }

    /**
     * Identifiers fall back to the selected product, but seasonId and episodeId do not. Omitting
     * them sets them to null, as the product load does. The flag is carried over, and the status
     * always becomes SUCCESS.
     */
    fun updatePageState(
        alias: String? = null,
        slug: String? = null,
        productId: String? = null,
        seasonId: Int? = null,
        episodeId: Int? = null
    ) {
        pageState.update { state ->
            state.copy(
                seasonId = seasonId,
                flag = state.flag,
                alias = alias ?: getSelectedProduct()?.alias ?: "",
                slug = slug ?: getSelectedProduct()?.slug,
                productId = productId ?: getSelectedProduct()?.id,
                episodeId = episodeId,
                status = ViewStatus.SUCCESS
            )
        }
    }

    fun submitVODBroker(playTime: Int?, isStartToPlay: Boolean, realWatchMin: Long?) {
        viewModelScope.launch {
            // userToken is null while product is null. The two session tokens come from separate
            // providers.
            val broker = VodBrokerRequest(
                sessionToken = tokenProvider.getToken(),
                externalToken = authRepository.getSessionToken(),
                userToken = product?.ekranData?.token,
                playTime = playTime,
                isStart = isStartToPlay,
                realWatchMin = realWatchMin
            )
            // The request is sent together with the injected session info.
            brokerRepository.submit(broker, sessionInfo)
        }
    }

    // Runs the request on the default dispatcher and reports loading, success, failure and completion to the callback.
    private inline fun <T> launchWithCallBack(
        crossinline request: suspend () -> Flow<ApiResult<T>>,
        crossinline configure: NewBaseViewModel.CallBack<T>.() -> Unit
    ) {
        // The dispatcher is looked up in Koin by qualifier on every call.
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            // The caller's configure block fills the hooks before any of them run.
            val callBack = NewBaseViewModel.CallBack<T>().apply { configure() }
            callBack.doBefore()
            // Loading is reported once before the request, then switched off before each result is
            // delivered.
            callBack.onLoading(true, ViewStatus.LOADING)
            // onCompletion runs doAfter when the flow ends, whether it completes, throws or is
            // cancelled. ApiResult values that are neither Success nor Failure are ignored.
            request()
                .onCompletion { callBack.doAfter() }
                .collect { result ->
                    if (result is ApiResult.Success) {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        callBack.onSuccess(result.data, ViewStatus.SUCCESS)
                    } else if (result is ApiResult.Failure) {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        callBack.onFailed(result.throwable, result.message, ViewStatus.FAILED)
                        // Both onFailed variants are called, with and without the throwable, so a
                        // handler set on either one runs.
                        callBack.onFailed(result.message, ViewStatus.FAILED)
                    }
                }
        }
    }
}
