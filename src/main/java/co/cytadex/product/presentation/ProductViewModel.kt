/*
 * Keeps the product screen's state as one MutableStateFlow per section, each also exposed as a
 * read-only StateFlow. Background work is started by launching command objects such as
 * GetFavoriteStatusExecute, LikeExecute and GetSerialExecute in viewModelScope, on a dispatcher
 * looked up from Koin under the TWDispatchers.Default name. Those commands receive this view model
 * itself, which is why the repositories are public properties; AddPusheExecute, for one, reaches
 * pusheRepository this way. Rating changes are applied to tiyamState locally by
 * calculateTiyamByCurrentAndNewStatus before the matching request is launched, so the counters
 * move without waiting for a response.
 */
package co.cytadex.product.presentation

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.product.presentation.state.DownloadViewState
import co.cytadex.product.presentation.state.EpisodesViewState
import co.cytadex.product.presentation.state.GishehViewState
import co.cytadex.product.presentation.state.ProductViewState
import co.cytadex.product.presentation.state.PusheViewState
import co.cytadex.product.presentation.state.RelatedViewState
import co.cytadex.product.presentation.state.TabViewState
import co.cytadex.product.presentation.state.TiyamViewState
import co.cytadex.product.uihelper.EpisodesUiHelper
import co.cytadex.product.uihelper.ProductImageHelper
import co.cytadex.product.uihelper.ProductLayoutHelper
import co.cytadex.product.uihelper.ProductPriceHelper
import co.cytadex.product.uihelper.ProductTextHelper
import co.cytadex.product.utils.enums.TiyamStatus
import domain.DownloadRepository
import domain.EpisodesRepository
import domain.FavoriteRepository
import domain.GetIntegratedUseCase
import domain.GishehRepository
import domain.PusheRepository
import domain.RelatedRepository
import domain.SerialRepository
import domain.TabRepository
import domain.TiyamRepository
import entity.Product2
import state.updateState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.TabItem
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import uistate.LikeCountState
import uistate.RelatedListState
import uistate.SortState
import uistate.TabSelectionState

class ProductViewModel(
    val productRepository: GetIntegratedUseCase,
    val tiyamRepository: TiyamRepository,
    val relatedRepository: RelatedRepository,
    val downloadRepository: DownloadRepository,
    val tabRepository: TabRepository,
    val pusheRepository: PusheRepository,
    val episodesRepository: EpisodesRepository,
    val gishehRepository: GishehRepository,
    val serialRepository: SerialRepository,
    val favoriteRepository: FavoriteRepository,
    val productHelper: ProductTextHelper,
    val tiyamHelper: ProductImageHelper,
    val pusheHelper: ProductLayoutHelper,
    val episodesHelper: EpisodesUiHelper,
    val tabHelper: ProductPriceHelper

) : NewBaseViewModel() {

    private val downloadViewState = DownloadViewState()
    /**
     * The mutable flows are public so the command classes can write them directly; the asStateFlow
     * views below give readers the same values without write access.
     */
    val productState = MutableStateFlow(ProductViewState())
    val tiyamState = MutableStateFlow(TiyamViewState())
    val relatedState = MutableStateFlow(RelatedViewState())
    val pusheState = MutableStateFlow(PusheViewState())
    val gishehState = MutableStateFlow(GishehViewState())
    val episodesState = MutableStateFlow(EpisodesViewState())
    private val downloadState = MutableStateFlow(DownloadViewState())
    val tabState = MutableStateFlow(TabViewState())
    val sortState = MutableStateFlow(SortState())
    val relatedListState = MutableStateFlow(RelatedListState())
    val likeCountState = MutableStateFlow(LikeCountState())
    val tabSelectionState = MutableStateFlow(TabSelectionState())

    // public StateFlow
    val productFlow = productState.asStateFlow()
    val tiyamFlow = tiyamState.asStateFlow()
    val pusheFlow = pusheState.asStateFlow()
    val gishehFlow: StateFlow<GishehViewState> = gishehState.asStateFlow()
    val episodesFlow = episodesState.asStateFlow()
    val tabFlow = tabState.asStateFlow()
    val sortFlow = sortState.asStateFlow()
    val tabSelectionFlow = tabSelectionState.asStateFlow()
    val relatedListFlow = relatedListState.asStateFlow()
    val likeCountFlow: StateFlow<LikeCountState> = likeCountState.asStateFlow()
    val relatedFlow = relatedState.asStateFlow()

    var lastSerialQuery = ""
    /**
     * Reads the current snapshot on each call, so it reflects the last product written to
     * productState rather than one taken at construction.
     */
    val product: Product2 get() = productFlow.value.product

    fun getRelatedItems() = relatedListFlow.value.relatedItems

    /**
     * A null nid launches nothing and leaves the favorite state as it was.
     */
    fun getFavoriteStatus(nid: Int?) {
        if (nid != null) {
            viewModelScope.launch(
                KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
            ) {
                GetFavoriteStatusExecute(this@ProductViewModel, nid).invoke(this)
            }
        }
    }

    fun getTabList(): List<TabItem> = tabFlow.value.list

    /**
     * Percentage of likes in total: like 3 and total 4 give 75.0. The both-zero case returns 0
     * instead of the NaN that 0f / 0 would produce.
     */
    fun calculateRate(like: Int, total: Int): Float {
        return if (like == 0 && total == 0) {
            0f
        } else (like.toFloat() / total) * 100f
    }

    /**
     * Updates like, dislike, total and rate when the status changes from [currentTiyam] to [newTiyam].
     */
    fun calculateTiyamByCurrentAndNewStatus(currentTiyam: TiyamStatus, newTiyam: TiyamStatus) {

        // Example from LIKE with like 5, dislike 2 and total 7: like becomes 4, dislike 3, total
        // stays 7, and rate is 4 / 7 * 100, about 57.14. Only a move from CANCEL adds a new vote
        // to total.
        when (newTiyam) {
            TiyamStatus.DISLIKE -> {
                // if current is like that user want to cancel like, and so  must decrease like
                // if current is not like that user want to cancel that, and so like not change and keep like
                val like = if (currentTiyam == TiyamStatus.LIKE) getDecrementedLike() else tiyamFlow.value.like
                val dislike = tiyamFlow.value.dislike + 1
                var total = when (currentTiyam) {
                    // current is cancel, and user press dislike, so total will increase
                    TiyamStatus.CANCEL -> tiyamFlow.value.total + 1
                    else -> tiyamFlow.value.total
                }
                // Rate is computed from the new like and total, not from the values still held in
                // the state.
                val rate = calculateRate(like, total)
                tiyamState.updateState {
                    copy(dislike = dislike, like = like, status = newTiyam, total = total, rate = rate)
                }

            }
            // Mirror of the DISLIKE branch: from DISLIKE with like 4, dislike 3 and total 7,
            // dislike drops to 2, like rises to 5, total stays 7, and rate is about 71.43.
            TiyamStatus.LIKE -> {
                val dislike = if (currentTiyam == TiyamStatus.DISLIKE) getDecrementedDislike() else tiyamFlow.value.dislike
                val like = tiyamFlow.value.like + 1
                val total = when (currentTiyam) {
                    TiyamStatus.CANCEL -> tiyamFlow.value.total + 1
                    else -> tiyamFlow.value.total
                }
                val rate = calculateRate(like, total)
                tiyamState.updateState {
                    copy(dislike = dislike, like = like, status = newTiyam, total = total, rate = rate)
                }
            }
            // Withdrawing a vote lowers the matching counter and total by one each, clamped at
            // zero by the helpers; cancelling when the status is already CANCEL changes nothing.
            TiyamStatus.CANCEL ->

                // apply like status to state when int is 1, in decrease total by one
                when (currentTiyam) {
                    // Example: like 5 and total 7 become like 4 and total 6, with rate about
                    // 66.67; dislike is copied unchanged.
                    TiyamStatus.LIKE -> {
                        val like = getDecrementedLike()
                        val total = getDecrementedTotal()
                        val rate = calculateRate(like, total)
                        tiyamState.updateState {
                            copy(
                                like = like,
                                dislike = tiyamFlow.value.dislike,
                                status = newTiyam,
                                total = total,
                                rate = rate
                            )
                        }
                    }
                    // apply dislike status to state when int is 2, in decrease total by one
                    TiyamStatus.DISLIKE -> {
                        // Like is left as it is, so the rate uses the current like with the
                        // reduced total: like 4, dislike 3 and total 7 give dislike 2, total 6 and
                        // rate about 66.67.
                        val dislike = getDecrementedDislike()
                        val total = getDecrementedTotal()
                        val rate = calculateRate(tiyamFlow.value.like, total)
                        tiyamState.updateState {
                            copy(
                                like = tiyamFlow.value.like,
                                dislike = dislike,
                                status = newTiyam,
                                total = total,
                                rate = rate
                            )
                        }
                    }
                    else -> Unit
                }
            else -> Unit

        }
    }

    /**
     * Like count decreased by one, never below zero.
     */
    fun getDecrementedLike(): Int {
        return if (tiyamFlow.value.like > 0) tiyamFlow.value.like - 1 else 0
    }

    /**
     * Dislike count decreased by one, never below zero.
     */
    fun getDecrementedDislike(): Int {
        return if (tiyamFlow.value.dislike > 0) tiyamFlow.value.dislike - 1 else 0
    }

    /**
     * Total count decreased by one, never below zero.
     */
    fun getDecrementedTotal(): Int =
        if (tiyamFlow.value.total > 0) tiyamFlow.value.total - 1 else 0

    /**
     * The current status is read before calculateTiyamByCurrentAndNewStatus overwrites it, so the
     * counters change from the old vote to newStatus at once; only afterwards is LikeExecute
     * launched.
     */
    fun like(nid: Int, newStatus: TiyamStatus) {
        calculateTiyamByCurrentAndNewStatus(getTiyamStatus(), newStatus)
        viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) { LikeExecute(this@ProductViewModel, nid).invoke(this) }
    }

    /**
     * Same order as like, but launching DislikeExecute; newStatus alone decides the counter
     * change, so either method can also apply CANCEL.
     */
    fun dislike(nid: Int, newStatus: TiyamStatus) {
        calculateTiyamByCurrentAndNewStatus(getTiyamStatus(), newStatus)
        viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            DislikeExecute(
                this@ProductViewModel,
                nid
            ).invoke(this)
        }
    }

    /**
     * Status held in tiyamState, as last set by calculateTiyamByCurrentAndNewStatus or any other
     * writer of that flow.
     */
    fun getTiyamStatus() = tiyamFlow.value.status

    fun getSerial(serialTitle: String, serialNid: Int, favoriteNid: Int) {
        // Once the episodes state marks the last page, further calls return without launching a
        // request.
        if (episodesFlow.value.isLastPage) return

        viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            // serialNid is passed for two separate constructor arguments.
            GetSerialExecute(
                this@ProductViewModel,
                serialNid,
                serialTitle,
                serialNid,
                favoriteNid,
                20
            ).invoke(this)
        }
    }

    /**
     * A null isFavorite in the pushe state is treated as not favorite.
     */
    fun isFavorite(): Boolean = pusheFlow.value.isFavorite ?: false

    /**
     * Maps 1 to LIKE, 2 to DISLIKE and 0 to CANCEL; null and any other value also fall back to
     * CANCEL.
     */
    fun toTiyamStatus(status: Int?): TiyamStatus =
        when (status){
            1->  TiyamStatus.LIKE
            0 -> TiyamStatus.CANCEL
            2 -> TiyamStatus.DISLIKE
            else -> TiyamStatus.CANCEL
        }
}
