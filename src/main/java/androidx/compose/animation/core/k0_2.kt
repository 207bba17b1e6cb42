/*
 * Packs several unrelated one-argument callbacks into one function class. The int a picks a branch
 * in invoke, and b and c carry the two values that branch captured, cast back to their real types
 * on every call. Branches do the following: register transition children, close a scope after a
 * continuation, forward or gate UI callbacks, fill a lazy grid from paging items with a trailing
 * cell chosen by load state, and run a bound SQL query that maps each row into a
 * ContinueWatchingItem. Callers must pair each a with b, c and p1 of the types its branch casts
 * to, or invoke throws ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.internal.ComposableLambdaImpl
import closable.CloseScope
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import com.jalvatec.kmp.room.enums.MelneNiaType
import converters.ContinueWatchTypeConverter
import app.profile.ui.Connection
import dbutil.StatementUtils
import grid.SpanProvider
import impressions.ImpressionState
import model.ContinueWatchingItem
import net.jalvatec.commons.designsystem.newDs.components.card.CardItem
import net.jalvatec.features.followedvideos.`ComposableSingletons$FollowedVideosDataKt`
import net.jalvatec.features.followedvideos.FollowedVideosItemContent
import quality.Quality

/**
 * The selector a is fixed at construction. Any value not listed as 0 to 7 falls into the else
 * branch, so an out-of-range a is handled as the impression case rather than rejected.
 */
class k0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    // Query form: b is the SQL text, c the types bound to its placeholders.
    constructor(b: String, c1: List<*>, converter: ContinueWatchTypeConverter) : this(7, b, c1)

    /**
     * The casts to generic types such as List<MelneNiaType> or function types only check the outer
     * class at runtime, so a wrong element or argument type surfaces later, where the element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (a) {
        // Passes the child to the transition's a.b and sets its b state to true. It then returns
        // an l0_2 holding the same transition and child, whose b() later hands that child to
        // a.a.j.
        0 -> {
            val transition = (b as InfiniteTransition)
            val childAnim = (c as InfiniteTransition.a_2)

            transition.a.b(childAnim)
            transition.b.value = true
            l0_2(transition, childAnim)
        }

        1 -> {
            val parentTransition = (b as Transition<*>)
            val childTransition = (c as Transition<*>)

            // The child is appended to the parent's j list before the v1 holding mode 0 and both
            // transitions is built and returned.
            parentTransition.j.add(childTransition)

            v1(0, parentTransition, childTransition)
        }

        // p1 must be a CloseScope. The continuation always runs first and its result is discarded.
        // The scope is then closed when no predicate was captured or when the predicate returns
        // true.
        2 -> {
            val continuation = (b as () -> Any?)
            val predicate = (c as (() -> Any?)?)

            val closeScope = (p1 as CloseScope)

            continuation()
            // The predicate's result is cast to Boolean, so a predicate returning anything else
            // throws here, after the continuation has already run.
            val shouldClose = if (predicate != null) predicate() as Boolean else true
            if (shouldClose) {
                closeScope.close()
            }
            Unit
        }

        // hasBeenShown gates setShown. The flag is set before the callback runs, so a re-entrant
        // call made from inside setShown already sees true and does nothing. Example: the first
        // Quality delivered reaches setShown, and later ones are ignored until something sets the
        // flag back to false.
        3 -> {
            val setShown = (b as (Any?) -> Any?)
            val hasBeenShown = (c as androidx.compose.runtime.MutableState<Boolean>)
            val state = (p1 as Quality)
            if (!hasBeenShown.value) {
                hasBeenShown.value = true
                setShown(state)
            }
            Unit
        }

        // Forwards the same p1 to both callbacks, in this order. The first callback is optional
        // and skipped when null; the second is required.
        4 -> {
            val onFirstItemMeasured = (b as ((Any?) -> Any?)?)
            val onFirstVisibleScrollOffsetChanged = (c as (Any?) -> Any?)

            onFirstItemMeasured?.invoke(p1)
            onFirstVisibleScrollOffsetChanged.invoke(p1)
            Unit
        }

        // Builds the grid content for a paging list. Item cells come first, then at most one
        // trailing cell chosen by the runtime type of the refresh load state.
        5 -> {
            val lazyPagingItems = (b as androidx.paging.compose.LazyPagingItems<*>)
            val onPagingError = (c as (Any?) -> Any?)
            val gridScope = (p1 as androidx.compose.foundation.lazy.grid.h0_2)

            // Adds lazyPagingItems.c() item cells to gridScope. Each cell is composed by
            // FollowedVideosItemContent with the paging list and the error callback, so that
            // callback can be reached from every item.
            androidx.compose.foundation.c1_2.c(
                gridScope,
                lazyPagingItems.c(),
                h2_2(5),
                ComposableLambdaImpl(
                    -217430284,
                    FollowedVideosItemContent(0, lazyPagingItems, onPagingError),
                    true
                ),
                12
            )

            // Only the refresh state read through e().c picks the trailing cell. A state matching
            // none of the three types adds nothing after the items.
            when (val refreshState = lazyPagingItems.e().c) {
                is androidx.paging.r_2.b_2 -> {
                    // Adds the loadingContent cell, spanned by SpanProvider(11).
                    gridScope.b(
                        SpanProvider(11),
                        `ComposableSingletons$FollowedVideosDataKt`.loadingContent
                    )
                }

                is androidx.paging.r_2.a_2 -> {
                    // Adds one cell composed from the paging list through e_2 with mode 1.
                    gridScope.b(
                        n2_2(11),
                        ComposableLambdaImpl(
                            -1993310034,
                            androidx.compose.foundation.text.input.internal.e_2(lazyPagingItems, 1),
                            true
                        )
                    )
                }

                is androidx.paging.r_2.c_2 -> {
                    // The footerContent cell is added only when the list holds at least one item;
                    // with zero items this state leaves the grid with nothing at all.
                    if (lazyPagingItems.c() > 0) {
                        gridScope.b(
                            h2_2(11),
                            `ComposableSingletons$FollowedVideosDataKt`.footerContent
                        )
                    }
                }
            }

            Unit
        }

        // Reports the tapped card as its id, its label and its position in suggestList. The
        // position is found by matching each contentId to the card id. indexOfFirst gives -1 when
        // nothing matches and the first index when several match. Example: contentIds [a, b, b]
        // and card b give 1.
        6 -> {
            val suggestList = (b as List<ProductByTag>)
            val callback = (c as (Any?, Any?, Any?) -> Any?)
            val carouselCardItem = (p1 as CardItem)

            callback(
                carouselCardItem.id,
                carouselCardItem.label,
                suggestList.indexOfFirst { it.contentId == carouselCardItem.id })

            Unit
        }

        // Runs the query on the given connection. It returns every row, in the order the statement
        // steps through them, as a ContinueWatchingItem; no rows give an empty list.
        7 -> {
            val sql = (b as String)
            val types = (c as List<MelneNiaType>)
            val connection = (p1 as Connection)

            val _stmt = connection.prepare(sql)
            // try/finally closes the statement both on success and when binding, reading or
            // mapping throws.
            try {
                // Placeholder indexes start at 1, and each type binds as text from
                // ContinueWatchTypeConverter.fromType in list order. Example: types [X, Y] bind to
                // indexes 1 and 2.
                var _argIndex = 1
                types.forEach { _item ->
                    val _tmp: String = ContinueWatchTypeConverter.fromType(_item)
                    _stmt.bindText(_argIndex, _tmp)
                    _argIndex++
                }
                // Column indexes are looked up by name once, before stepping, and reused for every
                // row.
                val _columnIndexOfId: Int = StatementUtils.columnIndex(_stmt, "id")
                val _columnIndexOfMotherContentId: Int = StatementUtils.columnIndex(_stmt, "motherContentId")
                val _columnIndexOfContentId: Int = StatementUtils.columnIndex(_stmt, "contentId")
                val _columnIndexOfTitle: Int = StatementUtils.columnIndex(_stmt, "title")
                val _columnIndexOfDuration: Int = StatementUtils.columnIndex(_stmt, "duration")
                val _columnIndexOfPosition: Int = StatementUtils.columnIndex(_stmt, "position")
                val _columnIndexOfLastTitrationStart: Int =
                    StatementUtils.columnIndex(_stmt, "lastTitrationStart")
                val _columnIndexOfExpireTime: Int = StatementUtils.columnIndex(_stmt, "expireTime")
                val _columnIndexOfCurrentSeason: Int = StatementUtils.columnIndex(_stmt, "currentSeason")
                val _columnIndexOfCurrentEpisode: Int = StatementUtils.columnIndex(_stmt, "currentEpisode")
                val _columnIndexOfNextSeason: Int = StatementUtils.columnIndex(_stmt, "nextSeason")
                val _columnIndexOfNextEpisode: Int = StatementUtils.columnIndex(_stmt, "nextEpisode")
                val _columnIndexOfNextEpisodePoster: Int =
                    StatementUtils.columnIndex(_stmt, "nextEpisodePoster")
                val _columnIndexOfNextEpisodeContentId: Int =
                    StatementUtils.columnIndex(_stmt, "nextEpisodeContentId")
                val _columnIndexOfCurrentReadableDuration: Int =
                    StatementUtils.columnIndex(_stmt, "currentReadableDuration")
                val _columnIndexOfNextEpisodeReadableDuration: Int =
                    StatementUtils.columnIndex(_stmt, "nextEpisodeReadableDuration")
                val _columnIndexOfPoster: Int = StatementUtils.columnIndex(_stmt, "poster")
                val _columnIndexOfType: Int = StatementUtils.columnIndex(_stmt, "type")
                val _columnIndexOfAge: Int = StatementUtils.columnIndex(_stmt, "age")
                val _columnIndexOfCreatedAt: Int = StatementUtils.columnIndex(_stmt, "createdAt")
                val _result: MutableList<ContinueWatchingItem> = ArrayList()
                // step() moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: ContinueWatchingItem
                    val _tmpId: Int
                    // id, contentId and expireTime are read without an isNull check. toInt() keeps
                    // only the low 32 bits of the Long, so an id above Int range comes back
                    // changed.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    // Each nullable column is tested with isNull first, so a SQL NULL becomes
                    // Kotlin null rather than the 0 that a numeric read returns for it.
                    val _tmpMotherContentId: String?
                    if (_stmt.isNull(_columnIndexOfMotherContentId)) {
                        _tmpMotherContentId = null
                    } else {
                        _tmpMotherContentId = _stmt.getText(_columnIndexOfMotherContentId)
                    }
                    val _tmpContentId: String
                    _tmpContentId = _stmt.getText(_columnIndexOfContentId)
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
                        // Like the season, episode and age columns below, the Long is narrowed
                        // with toInt(), so values outside Int range wrap.
                        _tmpLastTitrationStart = _stmt.getLong(_columnIndexOfLastTitrationStart)
                            .toInt()
                    }
                    val _tmpExpireTime: Long
                    _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime)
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
                        _tmpNextEpisodeReadableDuration =
                            _stmt.getText(_columnIndexOfNextEpisodeReadableDuration)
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
                        // Stored text is mapped through ContinueWatchTypeConverter.toType, the
                        // counterpart of the fromType used for the bound parameters.
                        _tmpType = ContinueWatchTypeConverter.toType(_stmt.getText(_columnIndexOfType))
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
                    // Arguments are positional and must follow ContinueWatchingItem's constructor
                    // order. Swapping two values of the same type, such as duration and position,
                    // would still compile.
                    _item =
                        ContinueWatchingItem(_tmpId, _tmpMotherContentId, _tmpContentId, _tmpTitle, _tmpDuration, _tmpPosition, _tmpLastTitrationStart, _tmpExpireTime, _tmpCurrentSeason, _tmpCurrentEpisode, _tmpNextSeason, _tmpNextEpisode, _tmpNextEpisodePoster, _tmpNextEpisodeContentId, _tmpCurrentReadableDuration, _tmpNextEpisodeReadableDuration, _tmpPoster, _tmpType, _tmpAge, _tmpCreatedAt)
                    _result.add(_item)
                }
                // The list is returned from inside try, and finally still closes the statement
                // before the value reaches the caller.
                _result
            } finally {
                _stmt.close()
            }
        }

        else -> {
            // p1 must be a Long, and only a value above 0 can trigger onViewable; 0 or a negative
            // value leaves the reported flag untouched.
            val impressionDataModelFlow = (b as ImpressionState)
            val onViewable = (c as a1_2)
            val atLeastPercentageObstructed = (p1 as Long)

            if (atLeastPercentageObstructed > 0L) {
                // getAndSet(true) stores true and returns the previous value. Only a call that
                // finds the flag false invokes onViewable, and every later positive value does
                // nothing.
                if (!impressionDataModelFlow.reported.getAndSet(true)) {
                    onViewable.invoke()
                }
            }
            Unit
        }
    }
}
