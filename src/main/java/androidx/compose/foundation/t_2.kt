/*
 * Bundles many unrelated one-argument callbacks behind one class: the integer tag picks the body
 * that invoke runs, and both the captured object and the argument are cast to the types that body
 * expects. Most branches set UI state, notify listeners or record reads and return Unit. Only
 * branches 0, 8 and 9 return a real value: a continue flag, a new observer and a type-projection
 * string. Tags above 14 all fall into the last branch.
 */
package androidx.compose.foundation

import android.os.Looper
import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import backstack.BackStackEntry
import co.cytadex.floatplayer.ui.FloatPlayerMode
import co.cytadex.general.tools.ToolsKt
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.product.presentation.fragments.product.ProductListIndexLambda
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import menu.MenuScope
import navobserver.EntryLifecycleObserver
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.bottomsheet.KidsSheetItemContent
import net.jalvatec.features.kid.home.KidsHomeListener
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.newplayer.presentation.download.DownloadPlayerFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import app.ui.dispatch.PlayerInfoData
import app.editorial.component.Slider2

/**
 * Shared one-argument function: [a] selects the body to run and [b] is the object it works on.
 */
@Suppress("UNCHECKED_CAST")
class t_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                val found = b as Ref.BooleanRef
                val node = p1 as androidx.compose.ui.node.e1_2
                // The flag is sticky, so once a visited node is enabled it stays true. For
                // example, a disabled node leaves it false and returns true, so the traversal
                // continues; the next node, if enabled, sets it true and returns false.
                found.element = found.element || (node as androidx.compose.foundation.gestures.k0_2).enabled
                // Stop the traversal once a matching container has been found
                !found.element
            }
            1 -> {
                val action = p1 as () -> Any?
                val view = (b as androidx.compose.foundation.text.contextmenu.internal.f_2).a
                // The action runs inline when the view's handler belongs to the calling thread's
                // looper and is posted otherwise. With no handler the left side is null: the
                // action then runs inline only on a thread without a looper, and on other threads
                // the safe call skips the post, so the action never runs.
                if (view.handler?.looper == Looper.myLooper()) {
                    action()
                } else {
                    view.handler?.post(androidx.compose.foundation.text.contextmenu.internal.d_2(0, action))
                }
                Unit
            }
            2 -> {
                val node = b as androidx.compose.foundation.text.contextmenu.modifier.b_2
                val scope = p1 as MenuScope
                // The node's q callback receives the menu scope together with a composition-local
                // value read from the node itself.
                node.q.invoke(scope, androidx.compose.ui.node.d_2.a(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            3 -> {
                val observer = b as androidx.compose.runtime.snapshots.w_2
                // All the work holds the lock in g. For the current scope the value set is created
                // once, stored in scope.c and registered in scope.f under scopeKey before scope's
                // c call receives p1, the token, the key and the set.
                synchronized(observer.g) {
                    val scope = observer.i!!
                    val scopeKey = scope.b!!
                    val token = scope.d
                    var values = scope.c
                    if (values == null) {
                        values = androidx.collection.b0_2<Any>(null)
                        scope.c = values
                        scope.f.m(scopeKey, values)
                    }
                    scope.c(p1, token, scopeKey, values)
                }
                Unit
            }
            4 -> {
                (b as androidx.compose.runtime.MutableState<Boolean>).value = p1 as Boolean
                Unit
            }
            5 -> {
                val fragment = b as FloatChannelArchiveFragment
                val playerInfoData = p1 as PlayerInfoData
                val programId = playerInfoData.programId
                // A missing program id makes this a no-op. Otherwise the float player switches to
                // mini mode before the program URL opens, and the analytics event carries both the
                // id and the title.
                if (programId == null) {
                    Unit
                } else {
                    fragment.getFloatPlayerViewModel().setMode(FloatPlayerMode.Mini(true))
                    fragment.openUrl(ToolsKt.buildProgramUrl(programId))
                    AnalyticsEvents.trackGoToProgram(fragment.analytics, programId, playerInfoData.title)
                    Unit
                }
            }
            6 -> {
                val label = b as String
                val semantics = p1 as androidx.compose.ui.semantics.z_2
                androidx.compose.ui.semantics.x_2.c(semantics, label)
                androidx.compose.ui.semantics.x_2.e(semantics, 5)
                Unit
            }
            7 -> {
                val listener = b as KidsHomeListener?
                val item = p1 as Slider2
                // With a null listener the selected item is ignored.
                listener?.onItemSelected(item)
                Unit
            }
            // Builds a new observer that pairs the captured navigator with the given entry; it is
            // only returned, not registered here.
            8 -> EntryLifecycleObserver(b as androidx.navigation.fragment.a_2, p1 as BackStackEntry)
            9 -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection, rendered as "*". Otherwise the variance
                // picks the prefix: an OUT projection of a type that renders as String becomes
                // "out String", and INVARIANT adds no prefix.
                if (variance == null) {
                    "*"
                } else {
                    // Types that are o_2 render through e(true); any other type falls back to
                    // toString.
                    val typeString = (type as? kotlin.jvm.internal.o_2)?.e(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            10 -> {
                (b as HomeFragment).sliderController = p1 as SliderListener
                Unit
            }
            11 -> {
                val fragment = b as VodByFilterFragment
                val loading = p1 as Boolean
                // binding is asserted non-null here and in branch 13, so both throw
                // NullPointerException when it is null. true shows the view and false sets it to
                // GONE.
                fragment.binding!!.pbSearch.visibility = if (loading) View.VISIBLE else View.GONE
                Unit
            }
            12 -> {
                val items = b as List<*>
                val scope = p1 as androidx.compose.foundation.lazy.e0_2
                // The item count and both lambdas take the same captured list, so they agree only
                // while that list is not changed.
                scope.c(
                    items.size,
                    null,
                    ProductListIndexLambda(items, 1),
                    ComposableLambdaImpl(2039820996, KidsSheetItemContent(items), true)
                )
                Unit
            }
            13 -> {
                val fragment = b as KidsSearchFragment
                val empty = p1 as Boolean
                fragment.binding!!.layoutEmpty.visibility = if (empty) View.VISIBLE else View.GONE
                Unit
            }
            14 -> {
                PlayerWindowUtils.applyDownloadPlayerValue((b as DownloadPlayerFragment).l0(), p1 as Int)
                Unit
            }
            else -> {
                // Tag 14 and this fallback differ only in the fragment type and the
                // PlayerWindowUtils function that receives the l0 result and the integer argument.
                PlayerWindowUtils.applyVodPlayerValue((b as VodPlayerFragment).l0(), p1 as Int)
                Unit
            }
        }
    }
}
