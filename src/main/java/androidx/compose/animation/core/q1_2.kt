/*
 * Bundles sixteen unrelated one-argument callbacks into one Function1 class. The constructor fixes
 * a branch number and a captured object. invoke casts that object and its argument to the types
 * the chosen branch expects, then runs only that branch. The branches cover Compose work (a
 * transition call, a scroll coordinate update, edit-command debug text, a progress arc), fragment
 * reactions (player orientation, navigation, visibility toggles, paging state), Koin registration
 * of a Context, a format-builder step, a password view-state update and a one-row ContinueWatching
 * query. a is a val, so an instance always runs the same branch. Branches 0, 2, 7, 10 and the
 * query return values; the others return Unit.
 */
package androidx.compose.animation.core

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function1
import kotlin.Unit
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.layout.p_2
import androidx.compose.ui.text.input.a_2
import androidx.compose.ui.text.input.b_2
import androidx.compose.ui.text.input.b0_2
import androidx.compose.ui.text.input.c0_2
import androidx.compose.ui.text.input.d0_2
import androidx.compose.ui.text.input.g_2
import androidx.compose.ui.text.input.h
import androidx.compose.ui.text.input.i_2
import androidx.compose.ui.text.input.j_2
import androidx.compose.ui.text.input.l_2
import androidx.compose.ui.text.input.r_2
import auth.AuthSession
import org.koin.core.definition.BeanDefinition
import bundle.BundleBuilder
import classname.ClassNameCache
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.player.ui.utils.ScreenOrientation
import co.cytadex.product.presentation.component.ProductFunctionAdapter
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeState
import com.jalvatec.kmp.room.enums.MelneNiaType
import com.jalvatec.kmp.ui.state.PagingState
import app.result2.LazyValue
import app.catalog.LocalContinueWatching
import app.melnenia.MelneNiaDao2
import db.sqlite.SqliteConnection
import dimens.DimensionsHelper
import drawing.DrawContext
import drawing.StrokeStyle
import app.ui.helpers.MiscCallbacks
import holder.HolderState
import common.AppHooks
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.home.productlist.ProductListByTagFragment
import net.jalvatec.features.kid.collection.fragments.ValbeNixLambda
import net.jalvatec.features.kid.home.fragments.KidsHomePagerFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import org.koin.core.definition.Kind
import app.auth.state.PasswordViewState2
import registry.ModuleRegistry
import common2.CommonHelpers
import timeformat.FormatBuilder
import timeformat.FormatHelpers
import timeformat.FormatSpec
import co.cytadex.base.ROUTE

/**
 * One Function1 whose behaviour is picked by a. b is the captured receiver and is cast per
 * branch. Any a outside 0..14 runs the last branch, the ContinueWatching lookup.
 */
class q1_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function1 {

    /**
     * Takes the branch number first and drops extra, so q1_2(3, f, x) builds the same callback as
     * q1_2(f, 3).
     */
    constructor(a: Int, b: Any?, extra: Any?) : this(b, a)

    /**
     * Every branch starts by casting b, and input where it is used, with as. A receiver or
     * argument of the wrong type for the branch throws ClassCastException before any other step
     * runs.
     */
    override fun invoke(input: Any?): Any? {
        when (a) {
            0 -> {
                val transition = b as Transition<*>
                val scope = input as i0_2
                // input is cast to i0_2 but never read; the result is whatever `y1_2$a` returns
                // for the transition.
                return `y1_2$a`(transition)
            }
            1 -> {
                val node = b as ScrollableNode
                val coordinates = input as p_2
                // Works on node.G and stores the new coordinates in its t. Only while flag v is
                // set does it compare R1() with w_3 through S1. A null R1() or a true S1 changes
                // nothing; otherwise u is set and T1 runs. v is cleared on every call, so the
                // comparison runs once for each time v is set.
                val node1 = node.G
                node1.t = coordinates
                if (node1.v) {
                    val size = node1.R1()
                    if (size != null && !node1.S1(size, node1.w_3)) {
                        node1.u = true
                        node1.T1()
                    }
                }
                node1.v = false
                return Unit
            }
            2 -> {
                val current = b as j_2
                val command = input as j_2
                // The prefix is " > " only when command is the very same instance as current (===,
                // not equals). Otherwise it is three spaces of the same width, so the printed
                // lines stay aligned.
                val builder = MiscCallbacks.buildString(if (current === command) " > " else "   ")
                // For b_2 and c0_2 only the length of command.a.b and the value command.b are
                // written, never the text itself. androidx.activity.b_2.j appends command.b and
                // the closing ')', and its result becomes s1.
                val s1 = if (command is b_2) {
                    val builder1 = StringBuilder("CommitTextCommand(text.length=")
                    builder1.append(command.a.b.length)
                    builder1.append(", newCursorPosition=")
                    androidx.activity.b_2.j(builder1, command.b, ')')
                } else if (command is c0_2) {
                    val builder1 = StringBuilder("SetComposingTextCommand(text.length=")
                    builder1.append(command.a.b.length)
                    builder1.append(", newCursorPosition=")
                    androidx.activity.b_2.j(builder1, command.b, ')')
                } else if (command is b0_2) {
                    command.toString()
                } else if (command is h) {
                    command.toString()
                } else if (command is i_2) {
                    command.toString()
                } else if (command is d0_2) {
                    command.toString()
                } else if (command is l_2) {
                    "FinishComposingTextCommand()"
                } else if (command is a_2) {
                    "BackspaceCommand()"
                } else if (command is r_2) {
                    "MoveCursorCommand(amount=${command.a})"
                } else if (command is g_2) {
                    "DeleteAllCommand()"
                } else {
                    // simpleName is null for anonymous classes, so those print the fallback label
                    // instead of "null".
                    val s2 = command::class.simpleName
                    "Unknown EditCommand: " + (s2 ?: "{anonymous EditCommand}")
                }
                return builder.append(s1).toString()
            }
            3 -> {
                val fragment = b as FloatPlayerFragment
                val orientation = input as ScreenOrientation
                // Ordinals 0 and 2 both switch to Normal(true), 1 to Fullscreen(false) and 3 to
                // Fullscreen(true). Any higher ordinal throws NoWhenBranchMatchedException.
                when (orientation.ordinal) {
                    0, 2 -> {
                        fragment.playerViewModel().onEvent(FloatPlayerMode.Normal(true))
                        return Unit
                    }
                    1 -> {
                        fragment.playerViewModel().onEvent(FloatPlayerMode.Fullscreen(false))
                        return Unit
                    }
                    3 -> {
                        fragment.playerViewModel().onEvent(FloatPlayerMode.Fullscreen(true))
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val fragment: BaseFragment = b as ProductFragment
                val actorId = input as String
                // Navigates from the ProductFragment destination through the actor action, passing
                // the received string under the bundle key actorId.
                fragment.postNavigate(
                    net.jalvatec.R.id.ProductFragment,
                    net.jalvatec.R.id.action_productFragment_to_actorFragment,
                    BundleBuilder.createBundle(Pair("actorId", actorId))
                )
                return Unit
            }
            5 -> {
                val fragment = b as WellaLioFragment
                val visible = input as Boolean
                // binding!! throws NullPointerException when the fragment's binding is null at the
                // time of the call.
                val binding = fragment.binding!!
                val root: View = binding.container.root as LinearLayout
                // 0 is View.VISIBLE, so true shows the container and false takes it out of layout
                // with GONE.
                root.visibility = if (visible) 0 else View.GONE
                return Unit
            }
            6 -> {
                val fragment = b as ProductListByTagFragment
                val contentId = input as String
                val type = fragment.type
                // The fragment's type picks the route: ordinal 0 opens the contentId as a product
                // deep link, 1 as a collection deep link, and any other ordinal throws
                // NoWhenBranchMatchedException.
                when (type.ordinal) {
                    0 -> {
                        fragment.openUrl(
                            DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, contentId, false, 6).toString()
                        )
                        return Unit
                    }
                    1 -> {
                        fragment.openUrl(
                            DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_COLLECTION, contentId, false, 6).toString()
                        )
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val collection = b as Collection<Any?>
                // Returns a Boolean membership test of input in b, so this instance acts as a
                // predicate.
                return collection.contains(input)
            }
            8 -> {
                val context = b as Context
                val registry = input as ModuleRegistry
                // An Application context becomes a root-scope singleton of type Application and is
                // then also bound under Context. Any other context goes, with a Context-typed
                // definition, to androidx.compose.ui.graphics.a_2.t.
                if (context is Application) {
                    val adapter = ProductFunctionAdapter(context, 2)
                    val kind = Kind.Singleton
                    val applicationClass = Application::class
                    val qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                    val definition = BeanDefinition(qualifier, applicationClass, null, adapter, kind, emptyList())
                    val singleFactory = org.koin.core.instance.SingleInstanceFactory(definition)
                    registry.register(singleFactory)
                    val contextClass = Context::class
                    // Also bind the application instance as a Context
                    definition.boundTypes = definition.boundTypes + contextClass
                    // The key is the Context class name, then "::", then the root qualifier. It
                    // maps to the same singleFactory object registered above, so a Context lookup
                    // by that key reaches the one instance built for Application.
                    val mapping = ClassNameCache.getClassName(contextClass) + "::" + qualifier
                    registry.bindings.put(mapping, singleFactory)
                } else {
                    val creator = io.ktor.util.l_2(context, 1)
                    val kind = Kind.Singleton
                    val clazz = Context::class
                    val qualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                    androidx.compose.ui.graphics.a_2.t(
                        BeanDefinition(qualifier, clazz, null, creator, kind, emptyList()),
                        registry
                    )
                }
                return Unit
            }
            9 -> {
                val config = b as FormatSpec.Entry
                val parser = input as FormatBuilder
                // Adds config.format to the builder that was passed in; nothing is returned from
                // this branch.
                FormatHelpers.append(parser, config.format)
                return Unit
            }
            10 -> {
                val model = b as PasswordBottomSheetViewModel
                val state = input as PasswordViewState2
                // Reads status from the lazily held AuthSession twice. isRedirect is true for any
                // status other than "1", and the pair carries the status with that flag. The copy
                // clears loading and sets SUCCESS; every other field of state is kept.
                val isRedirect = ((model.analytics as LazyValue<*>).value as AuthSession).status != "1"
                val name = ((model.analytics as LazyValue<*>).value as AuthSession).status
                return state.copy(isLoading = false, isRedirectTo = Pair(name, isRedirect), viewStatus = ViewStatus.SUCCESS)
            }
            11 -> {
                val scope = b as s0_2
                val lazyScope = input as androidx.compose.foundation.lazy.e0_2
                val lambda = ValbeNixLambda(scope, 1)
                // Adds one keyed item to the lazy scope. Its content is a ValbeNixLambda over the
                // captured scope, wrapped in a ComposableLambdaImpl.
                AppHooks.addKeyedItem(lazyScope, 4, null, ComposableLambdaImpl(-1400181790, lambda, true), 6)
                return Unit
            }
            12 -> {
                val fragment = b as KidsHomePagerFragment
                val loadStates = input as androidx.paging.g_2
                val state = loadStates.d
                // The section title is refreshed only when the banner adapter has items; a null
                // sectionTitle becomes an empty string.
                if (fragment.bannerAdapter.getItemCount() != 0) {
                    val holder = fragment.stateHolder.value as HolderState
                    val title = (fragment.viewModel.uiState.value as KidsHomeState).sectionTitle
                    holder.updateTitle(title ?: "")
                }
                // endState (state.c) is mapped first. An r_2.a_2 instance sets Retry, and the
                // value r_2.b_2.b sets Loading. An r_2.c_2 sets End only when its flag a is true
                // and otherwise leaves the state alone. Any other kind throws.
                val endState = state.c
                if (endState is androidx.paging.r_2.a_2) {
                    fragment.viewModel.setPagingState(PagingState.NotEmptyAndRetryPaging)
                } else if (endState == androidx.paging.r_2.b_2.b) {
                    fragment.viewModel.setPagingState(PagingState.NotEmptyAndLoadingPaging)
                } else {
                    if (endState !is androidx.paging.r_2.c_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (state.c.a) {
                        fragment.viewModel.setPagingState(PagingState.NotEmptyAndEndPaging)
                    }
                }
                // startState (state.a) is mapped second, so its call wins when both set a state.
                // For example, endState b_2.b with startState a_2 sets Loading and then Retry,
                // leaving Retry. Its b_2.b case sets Loading only while the shimmer adapter has
                // items, and r_2.c_2 sets nothing.
                val startState = state.a
                if (startState is androidx.paging.r_2.a_2) {
                    fragment.viewModel.setPagingState(PagingState.NotEmptyAndRetryPaging)
                } else if (startState == androidx.paging.r_2.b_2.b) {
                    if (fragment.shimmerAdapter.getItemCount() > 0) {
                        fragment.viewModel.setPagingState(PagingState.NotEmptyAndLoadingPaging)
                    }
                } else if (startState !is androidx.paging.r_2.c_2) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            13 -> {
                val fragment = b as KidsSpacePageFragment
                val visible = input as Boolean
                val binding = fragment.binding!!
                // Same toggle as the container above: true shows the progress bar (0 is
                // View.VISIBLE), false hides it with GONE, and a null binding throws.
                val progressBar: View = binding.progressBar
                progressBar.visibility = if (visible) 0 else View.GONE
                return Unit
            }
            14 -> {
                val spinner = b as State
                val drawScope = input as DrawContext
                val color = androidx.compose.ui.graphics.e0_2.d
                // The state value is read as a fraction of a full turn, so 0.25 gives 90f and 1.0
                // gives 360f. A value that is not a Number makes the cast throw.
                val sweepAngle = (spinner.value as Number).toFloat() * 360f
                val strokeDp = 2f
                // The 2 dp stroke goes through DimensionsHelper.scale only when
                // smallestScreenWidthDp is positive; otherwise it is used as is. Either way it is
                // then converted by drawScope.toPixels.
                val strokeWidth = drawScope.toPixels(
                    if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(strokeDp) else strokeDp
                )
                // The color, -90f as the first angle, the computed sweep and a StrokeStyle
                // carrying strokeWidth are passed with the draw scope to
                // androidx.compose.animation.g_2.l.
                androidx.compose.animation.g_2.l(
                    drawScope, color, -90f, sweepAngle, 0L, 0L, 0f,
                    StrokeStyle(strokeWidth, 0f, 0, 0, 30), 880
                )
                return Unit
            }
            else -> {
                val targetContentId = b as String
                val connection = input as SqliteConnection
                // The query binds b as contentId and asks for at most one row. The statement is
                // closed in finally whether a row is found, none is, or a read throws.
                val statement = connection.prepare("SELECT * FROM ContinueWatching WHERE contentId = ? LIMIT 1")
                try {
                    statement.bindText(1, targetContentId)
                    // Each column index is looked up by name once, so the order of columns in the
                    // table does not matter.
                    val idIndex = CommonHelpers.getColumnIndexOrThrow(statement, "id")
                    val motherIdIndex = CommonHelpers.getColumnIndexOrThrow(statement, "motherContentId")
                    val contentIdIndex = CommonHelpers.getColumnIndexOrThrow(statement, "contentId")
                    val titleIndex = CommonHelpers.getColumnIndexOrThrow(statement, "title")
                    val durationIndex = CommonHelpers.getColumnIndexOrThrow(statement, "duration")
                    val positionIndex = CommonHelpers.getColumnIndexOrThrow(statement, "position")
                    val lastTitrationStartIndex = CommonHelpers.getColumnIndexOrThrow(statement, "lastTitrationStart")
                    val expireTimeIndex = CommonHelpers.getColumnIndexOrThrow(statement, "expireTime")
                    val currentSeasonIndex = CommonHelpers.getColumnIndexOrThrow(statement, "currentSeason")
                    val currentEpisodeIndex = CommonHelpers.getColumnIndexOrThrow(statement, "currentEpisode")
                    val nextSeasonIndex = CommonHelpers.getColumnIndexOrThrow(statement, "nextSeason")
                    val nextEpisodeIndex = CommonHelpers.getColumnIndexOrThrow(statement, "nextEpisode")
                    val nextEpisodePosterIndex = CommonHelpers.getColumnIndexOrThrow(statement, "nextEpisodePoster")
                    val nextEpisodeContentIdIndex = CommonHelpers.getColumnIndexOrThrow(statement, "nextEpisodeContentId")
                    val currentReadableDurationIndex = CommonHelpers.getColumnIndexOrThrow(statement, "currentReadableDuration")
                    val nextEpisodeReadableDurationIndex = CommonHelpers.getColumnIndexOrThrow(statement, "nextEpisodeReadableDuration")
                    val posterIndex = CommonHelpers.getColumnIndexOrThrow(statement, "poster")
                    val typeIndex = CommonHelpers.getColumnIndexOrThrow(statement, "type")
                    val ageIndex = CommonHelpers.getColumnIndexOrThrow(statement, "age")
                    val createdAtIndex = CommonHelpers.getColumnIndexOrThrow(statement, "createdAt")
                    // step() returns true only when a row exists. When it returns false the result
                    // is null, so the caller gets null when no entry has this contentId.
                    val result = if (statement.step()) {
                        // id, contentId and expireTime are read without isNull checks; every other
                        // column turns SQL NULL into Kotlin null. id, lastTitrationStart, the
                        // season and episode numbers, and age are read as Long and narrowed with
                        // toInt. duration, position, expireTime and createdAt stay Long.
                        val localId = statement.getLong(idIndex).toInt()
                        val motherContentId = if (statement.isNull(motherIdIndex)) null else statement.getText(motherIdIndex)
                        val contentId = statement.getText(contentIdIndex)
                        val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val duration = if (statement.isNull(durationIndex)) null else statement.getLong(durationIndex)
                        val position = if (statement.isNull(positionIndex)) null else statement.getLong(positionIndex)
                        val lastTitrationStart = if (statement.isNull(lastTitrationStartIndex)) null else statement.getLong(lastTitrationStartIndex).toInt()
                        val expireTime = statement.getLong(expireTimeIndex)
                        val currentSeason = if (statement.isNull(currentSeasonIndex)) null else statement.getLong(currentSeasonIndex).toInt()
                        val currentEpisode = if (statement.isNull(currentEpisodeIndex)) null else statement.getLong(currentEpisodeIndex).toInt()
                        val nextSeason = if (statement.isNull(nextSeasonIndex)) null else statement.getLong(nextSeasonIndex).toInt()
                        val nextEpisode = if (statement.isNull(nextEpisodeIndex)) null else statement.getLong(nextEpisodeIndex).toInt()
                        val nextEpisodePoster = if (statement.isNull(nextEpisodePosterIndex)) null else statement.getText(nextEpisodePosterIndex)
                        val nextEpisodeContentId = if (statement.isNull(nextEpisodeContentIdIndex)) null else statement.getText(nextEpisodeContentIdIndex)
                        val currentReadableDuration = if (statement.isNull(currentReadableDurationIndex)) null else statement.getText(currentReadableDurationIndex)
                        val nextEpisodeReadableDuration = if (statement.isNull(nextEpisodeReadableDurationIndex)) null else statement.getText(nextEpisodeReadableDurationIndex)
                        val poster = if (statement.isNull(posterIndex)) null else statement.getText(posterIndex)
                        // The stored text is converted through MelneNiaDao2.fromDbValue.
                        val type: MelneNiaType? = if (statement.isNull(typeIndex)) null else MelneNiaDao2.fromDbValue(statement.getText(typeIndex))
                        val age = if (statement.isNull(ageIndex)) null else statement.getLong(ageIndex).toInt()
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                        // Arguments go to LocalContinueWatching by position, in the same order as
                        // the column lookups, so any change to its parameter order must be made
                        // here too.
                        LocalContinueWatching(
                            localId, motherContentId, contentId, title, duration, position,
                            lastTitrationStart, expireTime, currentSeason, currentEpisode,
                            nextSeason, nextEpisode, nextEpisodePoster, nextEpisodeContentId,
                            currentReadableDuration, nextEpisodeReadableDuration, poster, type,
                            age, createdAt
                        )
                    } else {
                        null
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
