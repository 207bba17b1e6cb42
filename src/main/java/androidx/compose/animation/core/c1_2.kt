/*
 * Implements one single-argument function object that serves many unrelated callbacks, with the
 * arity value given at construction choosing the branch. captured carries what each branch works
 * on, such as a fragment, view model, list, query holder or padding values, and p1 is the call
 * argument. Each branch casts both to the types it expects, so a mismatched pair throws
 * ClassCastException only when invoked. Some branches produce a value (a row list, a key string, a
 * copied state, or the GBContext.m result), the rest produce Unit, and invoke returns whichever
 * result the branch yields.
 */
package androidx.compose.animation.core

import android.content.Context
import android.widget.LinearLayout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.TextLayoutResult
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.product.presentation.component.TitleAnimationState
import co.cytadex.product.presentation.fragments.relatedProduct.AllRelatedFragment
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment

import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeState
import com.jalvatec.kmp.editorial.presentation.kidsspace.KidsSpacePageViewState
import com.jalvatec.kmp.room.enums.MelneNiaType
import com.jalvatec.kmp.ui.state.PagingState
import com.jalvatec.program.presentation.fragments.program.ProgramFragment

import java.util.Date



import net.jalvatec.R
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment


import co.cytadex.base.ROUTE

import app.cardevent.CardEventData
import collections.StableList
import content.Program
import app.editorial.component.VodEpisode
import app.catalog.LocalContinueWatching
import converters.ContinueWatchTypeConverter
import databinding.LayoutUiFailedBinding
import dates.DateParser
import password.PasswordViewState
import selection.SelectionHandler
import app.navigation.showToast

/**
 * arity is only a selector compared in invoke, not a parameter count; the function always takes
 * exactly one argument.
 */
public class c1_2(public val captured: Any?, public val arity: Int) : (Any?) -> Any? {

    /**
     * Fixes selector 15, the row-reading branch; only the query holder is kept as captured.
     */
    public constructor(query: androidx.room.r_2, converter: ContinueWatchTypeConverter) : this(query, 15)

    public override fun invoke(p1: Any?): Any? {
        val result: Any? = when (this.arity) {
            15 -> {
                val database: androidx.room.r_2 = this.captured as androidx.room.r_2
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // Prepares the statement from database.a and passes it to database.b before any
                // step(), so whatever that call does to the statement happens before rows are
                // read.
                val _stmt: SQLiteStatement = connection.prepare(database.a)
                database.b.invoke(_stmt)
                val _result: MutableList<LocalContinueWatching> = mutableListOf<LocalContinueWatching>()
                try {
                    // Column positions are resolved once by name before the loop.
                    // getColumnIndexOrThrow throws if the result lacks any listed column, and the
                    // finally block still closes the statement in that case.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfMotherContentId: Int = getColumnIndexOrThrow(_stmt, "motherContentId")
                    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfLastTitrationStart: Int = getColumnIndexOrThrow(_stmt,
                        "lastTitrationStart")
                    val _columnIndexOfExpireTime: Int = getColumnIndexOrThrow(_stmt, "expireTime")
                    val _columnIndexOfCurrentSeason: Int = getColumnIndexOrThrow(_stmt, "currentSeason")
                    val _columnIndexOfCurrentEpisode: Int = getColumnIndexOrThrow(_stmt, "currentEpisode")
                    val _columnIndexOfNextSeason: Int = getColumnIndexOrThrow(_stmt, "nextSeason")
                    val _columnIndexOfNextEpisode: Int = getColumnIndexOrThrow(_stmt, "nextEpisode")
                    val _columnIndexOfNextEpisodePoster: Int = getColumnIndexOrThrow(_stmt,
                        "nextEpisodePoster")
                    val _columnIndexOfNextEpisodeContentId: Int = getColumnIndexOrThrow(_stmt,
                        "nextEpisodeContentId")
                    val _columnIndexOfCurrentReadableDuration: Int = getColumnIndexOrThrow(_stmt,
                        "currentReadableDuration")
                    val _columnIndexOfNextEpisodeReadableDuration: Int = getColumnIndexOrThrow(_stmt,
                        "nextEpisodeReadableDuration")
                    val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    // Each step() advances to the next row; an empty result skips the loop and the
                    // branch returns an empty list.
                    while (_stmt.step()) {
                        // id, contentId and expireTime are read with no null check, while every
                        // other column maps SQL NULL to Kotlin null. Integer columns are read as
                        // Long and narrowed with toInt(), which keeps only the low 32 bits.
                        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpMotherContentId: String?
                        if (_stmt.isNull(_columnIndexOfMotherContentId)) {
                            _tmpMotherContentId = null
                        } else {
                            _tmpMotherContentId = _stmt.getText(_columnIndexOfMotherContentId)
                        }
                        val _tmpContentId: String = _stmt.getText(_columnIndexOfContentId)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpDuration: Long?
                        if (_stmt.isNull(_columnIndexOfDuration)) {
                            _tmpDuration = null
                        } else {
                            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        }
                        val _tmpPosition: Long?
                        if (_stmt.isNull(_columnIndexOfPosition)) {
                            _tmpPosition = null
                        } else {
                            _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
                        }
                        val _tmpLastTitrationStart: Int?
                        if (_stmt.isNull(_columnIndexOfLastTitrationStart)) {
                            _tmpLastTitrationStart = null
                        } else {
                            _tmpLastTitrationStart = _stmt.getLong(_columnIndexOfLastTitrationStart).toInt()
                        }
                        val _tmpExpireTime: Long = _stmt.getLong(_columnIndexOfExpireTime)
                        val _tmpCurrentSeason: Int?
                        if (_stmt.isNull(_columnIndexOfCurrentSeason)) {
                            _tmpCurrentSeason = null
                        } else {
                            _tmpCurrentSeason = _stmt.getLong(_columnIndexOfCurrentSeason).toInt()
                        }
                        val _tmpCurrentEpisode: Int?
                        if (_stmt.isNull(_columnIndexOfCurrentEpisode)) {
                            _tmpCurrentEpisode = null
                        } else {
                            _tmpCurrentEpisode = _stmt.getLong(_columnIndexOfCurrentEpisode).toInt()
                        }
                        val _tmpNextSeason: Int?
                        if (_stmt.isNull(_columnIndexOfNextSeason)) {
                            _tmpNextSeason = null
                        } else {
                            _tmpNextSeason = _stmt.getLong(_columnIndexOfNextSeason).toInt()
                        }
                        val _tmpNextEpisode: Int?
                        if (_stmt.isNull(_columnIndexOfNextEpisode)) {
                            _tmpNextEpisode = null
                        } else {
                            _tmpNextEpisode = _stmt.getLong(_columnIndexOfNextEpisode).toInt()
                        }
                        val _tmpNextEpisodePoster: String?
                        if (_stmt.isNull(_columnIndexOfNextEpisodePoster)) {
                            _tmpNextEpisodePoster = null
                        } else {
                            _tmpNextEpisodePoster = _stmt.getText(_columnIndexOfNextEpisodePoster)
                        }
                        val _tmpNextEpisodeContentId: String?
                        if (_stmt.isNull(_columnIndexOfNextEpisodeContentId)) {
                            _tmpNextEpisodeContentId = null
                        } else {
                            _tmpNextEpisodeContentId = _stmt.getText(_columnIndexOfNextEpisodeContentId)
                        }
                        val _tmpCurrentReadableDuration: String?
                        if (_stmt.isNull(_columnIndexOfCurrentReadableDuration)) {
                            _tmpCurrentReadableDuration = null
                        } else {
                            _tmpCurrentReadableDuration = _stmt.getText(_columnIndexOfCurrentReadableDuration)
                        }
                        val _tmpNextEpisodeReadableDuration: String?
                        if (_stmt.isNull(_columnIndexOfNextEpisodeReadableDuration)) {
                            _tmpNextEpisodeReadableDuration = null
                        } else {
                            _tmpNextEpisodeReadableDuration = _stmt.getText(_columnIndexOfNextEpisodeReadableDuration)
                        }
                        val _tmpPoster: String?
                        if (_stmt.isNull(_columnIndexOfPoster)) {
                            _tmpPoster = null
                        } else {
                            _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                        }
                        val _tmpType: MelneNiaType?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = ContinueWatchTypeConverter.fromDbValue(_stmt.getText(_columnIndexOfType))
                        }
                        val _tmpAge: Int?
                        if (_stmt.isNull(_columnIndexOfAge)) {
                            _tmpAge = null
                        } else {
                            _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
                        }
                        val _tmpCreatedAt: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // The arguments are positional, so they must stay in the same order as the
                        // LocalContinueWatching constructor's parameters.
                        _result.add(LocalContinueWatching(_tmpId,_tmpMotherContentId,_tmpContentId,_tmpTitle,_tmpDuration,_tmpPosition,_tmpLastTitrationStart,_tmpExpireTime,_tmpCurrentSeason,_tmpCurrentEpisode,
                            _tmpNextSeason,_tmpNextEpisode,_tmpNextEpisodePoster,_tmpNextEpisodeContentId,_tmpCurrentReadableDuration,_tmpNextEpisodeReadableDuration,_tmpPoster,_tmpType,_tmpAge,_tmpCreatedAt
                            ))
                    }
                } finally {
                    // Closing in finally releases the statement whether the loop completes or a
                    // read throws; the list is returned only when reading succeeds.
                    _stmt.close()
                }
                _result}
            14 -> {
                // Selector 14 reacts to combined paging load states using only the source states.
                // It updates the header title and then the view model's paging state.
                val fragment: KidsSpacePageFragment = this.captured as KidsSpacePageFragment
                val item: CombinedLoadStates = p1 as CombinedLoadStates
                val loadStates: LoadStates = item.source
                // The header title is set only once the paging adapter holds items, and a null
                // section title becomes an empty string. The cast throws if the current view state
                // is another type.
                if (fragment.pagingAdapter.itemCount != 0) {
                    val adapter = fragment.headerAdapter
                    val header: String = (fragment.viewModel.viewState.value as KidsSpacePageViewState).logicSectionTitle?:""
                    adapter.setTitle(header)
                }
                val append: LoadState = loadStates.append
                // For append, Error sets retry and Loading sets loading. NotLoading sets the end
                // state only when the end of pagination is reached, and otherwise leaves the
                // paging state unchanged.
                if (append is LoadState.Error) fragment.viewModel.setPagingState(PagingState.NotEmptyAndRetryPaging) else if (append == LoadState.Loading) fragment.viewModel.setPagingState(PagingState.NotEmptyAndLoadingPaging) else {
                    if (append !is LoadState.NotLoading) throw NoWhenBranchMatchedException()
                    if (loadStates.append.endOfPaginationReached) fragment.viewModel.setPagingState(PagingState.NotEmptyAndEndPaging)
                }
                // Refresh is checked after append, so a refresh error replaces whatever append
                // set. Refresh Loading sets loading only when the content adapter already has
                // items, and NotLoading changes nothing.
                val refresh: LoadState = loadStates.refresh
                if (refresh is LoadState.Error) fragment.viewModel.setPagingState(PagingState.NotEmptyAndRetryPaging) else if (refresh == LoadState.Loading) {
                    if (fragment.contentAdapter.itemCount > 0) {
                        fragment.viewModel.setPagingState(PagingState.NotEmptyAndLoadingPaging) }
                } else if (refresh !is LoadState.NotLoading) throw NoWhenBranchMatchedException()
                Unit}
            13 -> {
                // Selector 13 handles an episode card tap. It navigates to the collection for the
                // episode's contentId first and records the click afterwards.
                val fragment: KidsSpaceFragment = this.captured as KidsSpaceFragment
                val episode: VodEpisode = p1 as VodEpisode
                val kmpId: String = episode.contentId
                fragment.navigateToCollection(kmpId)
                val analytics: AnalyticsTracker = fragment.analytics
                val episodeName: String = episode.title
                val cardEventData: CardEventData? = episode.cardEventData
                // Falls back to the kids home section title when the card has no row title
                val categoryName: String = cardEventData?.rowTitle
                    ?: ((fragment.kidsHomeViewModel.uiState.value as KidsHomeState).logicSectionTitle?:"")
                // rowNumber and rowSize are passed as null when the episode has no card event
                // data.
                AnalyticsEvents.trackEpisodeCardClick(analytics = analytics, kmpId = kmpId, episodeName = episodeName, categoryName = categoryName, rowNumber = cardEventData?.rowNumber, rowSize = cardEventData?.rowSize)
                Unit}
            12 -> {
                // Selector 12 passes the brightness integer and the hosting activity to
                // PlayerWindowUtils; requireActivity throws if the fragment is not attached.
                val fragment: ValbeNixFragment = this.captured as ValbeNixFragment
                val brightness: Int = p1 as Int
                PlayerWindowUtils.setScreenBrightness(fragment.requireActivity(), brightness)
                Unit}
            11 -> {
                // Selector 11 builds a key for a program from its programId, or else from its
                // position in the captured list as text. Example: a program with no id at index 2
                // gives "2", and a program not found gives "-1". When equal programs repeat,
                // indexOf picks the first match.
                val programs: List<Program> = this.captured as StableList<Program>
                val program: Program = p1 as Program
                val programId: String? = program.programId
                programId?:programs.indexOf(program).toString()}
            10 -> {
                // Selector 10 sets the failure layout's visibility to 0 when serverError is true
                // and to 8 otherwise. binding!! throws if the binding is null at that moment.
                val fragment: HomeFragment = this.captured as HomeFragment
                val serverError: Boolean = p1 as Boolean
                val cl: LinearLayout = (fragment.binding!!.uiFailed as LayoutUiFailedBinding).root
                val visibility: Int = if (serverError) 0 else 8
                cl.visibility = visibility
                Unit}
            9 -> {
                // Selector 9 turns the incoming password state into a finished one: loading is
                // off, the status is success, and the redirect pair holds the dependency name and
                // whether that name differs from "1".
                val viewModel: PasswordFragmentViewModel = this.captured as PasswordFragmentViewModel
                val state: PasswordViewState = p1 as PasswordViewState
                val isExist: Boolean = viewModel.dependency.value.getName() != "1"
                state.copy(isLoading = false, isRedirectTo = Pair(viewModel.dependency.value.getName(), isExist), viewStatus = ViewStatus.SUCCESS)}
            8 -> {
                // Selector 8 casts captured to x1_2, typed as l1_2, and calls k with null.
                val job: kotlinx.coroutines.l1_2 = this.captured as kotlinx.coroutines.x1_2
                val error: Throwable = p1 as Throwable
                job.k(null)
                Unit}
            3 -> {
                val urlPath: String = p1 as String
                // Selector 3 builds a product route URI from the path with DeepLinkUtils and opens
                // its string form through openUrl. Selector 7 does the same with the program
                // route.
                val base: BaseFragment = this.captured as AllRelatedFragment
                base.openUrl(DeepLinkUtils.buildRouteUriFor(routeType = ROUTE.ROUTE_PRODUCT, urlPath = urlPath).toString())
                Unit}
            6 -> {
                // Selector 6 returns the GBContext.m result for the captured attribute map and the
                // given snapshot, so this branch yields a value rather than Unit.
                val snapshot: EvalSnapshot = p1 as EvalSnapshot
                val attributes: Map<String, Any?> = this.captured as Map<String, Any?>
                GBContext.m(attributes, snapshot)}
            0 -> {
                // Selector 0 passes the animation's current Float value and its velocity to the
                // captured two-argument callback. The velocity is converted from the
                // one-dimensional vector through Float.VectorConverter.
                val gestureDelegate: Function2<Float, Float, Unit> = this.captured as Function2<Float, Float, Unit>
                val animationScope: AnimationScope<Float, AnimationVector1D> = p1 as AnimationScope<Float, AnimationVector1D>
                val floatType: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
                gestureDelegate.invoke(animationScope.value, floatType.convertFromVector.invoke(animationScope.velocityVector))
                Unit}
            7 -> {
                val fragment: BaseFragment = this.captured as ProgramFragment
                val urlPath: String = p1 as String
                fragment.openUrl(urlPath = DeepLinkUtils.buildRouteUriFor(routeType = ROUTE.ROUTE_PROGRAM, urlPath = urlPath).toString())
                Unit}
            2 -> {
                val state: TitleAnimationState = this.captured as TitleAnimationState
                val scrollInfo: TextLayoutResult = p1 as TextLayoutResult
                // Selector 2 stores the laid-out text height in alphaState only when it differs by
                // more than 1.0 from the stored value. Example: with 40.0 stored, a height of 40.5
                // is ignored, while 42 writes 42.0.
                val alpha: Float = scrollInfo.size.height.toFloat()
                val floatValue: MutableFloatState = state.alphaState
                if (Math.abs(floatValue.floatValue - alpha) > 1.0f) {
                    floatValue.floatValue = alpha
                }
                Unit}
            5 -> {
                val fragment: FloatLiveFragment = this.captured as FloatLiveFragment
                val time: Long = p1 as Long
                // Selector 5 compares the chosen time with now, both in epoch milliseconds. A
                // future time shows a toast; any other time navigates to the archive at that time
                // and then tracks the difference DateParser computes against now.
                if (time > Date().getTime()){
                    val context: Context = fragment.requireContext()
                    showToast(context, fragment.getString(R.string.wrong_selected_date))
                }
                else {
                    fragment.navigateToArchive(time)
                    AnalyticsEvents.trackChooseDate(analytics = fragment.analytics, time = DateParser.difference(time, Date().getTime()))
                    }
                Unit}
            4 -> {
                val url: String = p1 as String
                val base1: BaseFragment = this.captured as ShortsFeedFragment
                // Selector 4 opens the given URL as it is, without building a route URI first.
                base1.openUrl(urlPath = url)
                Unit}
            16 -> {
                // Selector 16 forwards the selected index to the handler's onSelected callback.
                val handler: SelectionHandler = this.captured as SelectionHandler
                val index: Int = p1 as Int
                handler.onSelected.invoke(index)
                Unit}
            else -> {
                // Every selector not listed above, including 1, treats captured as PaddingValues
                // and passes it with the label "paddingValues" to inspectorInfo.a.c.
                val paddingValues: PaddingValues = this.captured as PaddingValues
                val inspectorInfo: androidx.compose.ui.platform.t1_2 = p1 as androidx.compose.ui.platform.t1_2
                inspectorInfo.a.c(paddingValues, "paddingValues")
                Unit
            }
        }
        return (result)}
}
