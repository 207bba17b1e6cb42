/*
 * Provides one function object that dispatches on the tag a, with b and c as captured values and
 * param as the input of each call. The branches cover several callbacks. They handle a drag delta,
 * build a magnifier modifier, toggle visibility, handle list and download clicks, and set
 * navigation options and back-stack entries. They also set an authorization header, register
 * lazy-list items and submit a UGC link. Branches 1 and 5 return a value; every other branch
 * returns Unit.
 */
package androidx.compose.foundation.gestures

import android.os.Build
import androidx.compose.animation.core.m2
import androidx.compose.animation.core.s1_2
import androidx.compose.foundation.MagnifierElement
import androidx.compose.foundation.k1_2
import androidx.compose.foundation.l1_2
import androidx.compose.foundation.lazy.e0_2
import androidx.compose.foundation.lazy.i0_2
import androidx.compose.foundation.m1_2
import androidx.compose.foundation.text.b1_2
import androidx.compose.foundation.text.input.internal.j_2
import androidx.compose.foundation.z0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import chains.SequenceChains
import co.cytadex.general.utils.UrlConfig
import com.jalvatec.kmp.myvideos.domain.model.UGCStatusType
import editorial.adapter.AdsCallbacks
import app.di2.DefinitionDispatcher3
import geometry.PointOffset
import http.HeaderNames
import http.HeadersBuilder
import immutable.ImmutableItemList
import io.ktor.client.plugins.auth.AuthKt
import io.ktor.client.plugins.auth.providers.c_2
import itemtypes.ItemTypeGetter
import app.listpanel.ListPanelItemData
import navigation.NavBackStackEntry
import navigation.NavBackStackHandler
import navigation.NavDestinationRef
import navigation.NavEntry
import navigation.NavGraphHolder
import navigation.NavOptionsBuilder
import navigation.NavOptionsHolder
import navigation.NavOptionsSpec
import net.jalvatec.domain.download.model.Download
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialListItemRenderer
import net.jalvatec.features.myvideos.download.utils.DownloadClickState
import net.jalvatec.features.ugcvideos.TextSubmitListener
import net.jalvatec.features.ugcvideos.UGCVideosViewModel
import request.HttpRequestBuilderHolder
import app.myvideos.model.UserUgc
import units.DensityScope

class w_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (a) {
            0 -> {
                val target = b as u_2
                val node = c as DraggableNode
                // The branch extracts the drag offset carried by the l_2.b_2 event.
                val offset = (param as l_2.b_2).a
                // node.E reverses the drag: an offset of (3, -4) becomes (-3, 4).
                val delta = PointOffset.times(if (node.E) -1.0f else 1.0f, offset)
                val orientation = node.A
                val dragCallback = DraggableKt.a
                // Only one axis reaches target.a: y (the low half) for Vertical, otherwise x. In
                // the reversed example with Vertical, that value is 4.
                target.a(
                    Float.fromBits(
                        (if (orientation == Orientation.Vertical) delta and 0xffffffffL else delta shr 32).toInt()
                    )
                )
            }

            1 -> {
                val density = b as DensityScope
                val visibility = c as MutableState<*>
                val canScrollForward = param as () -> Any?
                val wrappedProvider = i0_2(canScrollForward, 3)
                val densityCallback = j_2(1, density, visibility)

                // z0_2.a() must be true, or the branch throws before building anything.
                if (!z0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // API level 28 exactly gets l1_2.a; every other level gets m1_2.a.
                val platformMagnifier: k1_2 = if (Build.VERSION.SDK_INT == 28) l1_2.a else m1_2.a
                return if (z0_2.a()) MagnifierElement(
                    wrappedProvider,
                    densityCallback,
                    platformMagnifier
                ) else androidx.compose.ui.Modifier
            }

            2 -> {
                val outSideText = b as MutableState<Boolean>
                val visibility = c as MutableState<Boolean>
                param as PointOffset
                // Taps toggle visibility only while outSideText is false.
                if (!outSideText.value) {
                    visibility.value = !visibility.value
                }
            }

            3 -> {
                val item = b as (Any?) -> Any?
                val id = c as List<*>
                val it = param as ListPanelItemData

                // itemId is converted to Int and used as an index, so an id outside the list's
                // range throws.
                item.invoke(id[it.itemId.toInt()])
            }
            4 -> {
                val graph = b as NavDestinationRef
                val state = (c as NavGraphHolder).state
                val builder = param as NavOptionsBuilder
                androidx.compose.animation.core.p_2(16)
                val transition = builder.transition
                // Enter and exit transitions are set to 0 for this navigation.
                transition.enter = 0
                transition.exit = 0

                // The pop target is changed only when graph is a NavEntry; otherwise only the
                // transitions are set.
                if (graph is NavEntry) {
                    val navDestinationQuery = NavDestinationRef.DEFAULT_ID
                    val iterator = SequenceChains.generate(graph, m2(8)).iterator()
                    while (true) {
                        // The chain ended without reaching the current destination's parent
                        if (!iterator.hasNext()) {
                            // When no element of the chain from graph equals the current
                            // destination's parent, the pop target becomes the id of the element
                            // a_2.w picks from the chain generated from state.graph(), popped
                            // inclusively.
                            val navDestinationQuery2 = NavEntry.DEFAULT_ID
                            builder.popTargetId = (kotlin.sequences.a_2.w(
                                SequenceChains.generate(state.graph(), s1_2(8))
                            ) as NavDestinationRef).info.id
                            val holder = NavOptionsHolder()
                            holder.inclusive = true
                            builder.popTargetInclusive = holder.inclusive
                            break
                        }
                        val candidate = iterator.next() as NavDestinationRef
                        val current = state.currentDestination()
                        // A match leaves the pop settings as they were.
                        if (candidate == current?.parent) break
                    }
                }
            }
            5 -> {
                val cacheEntry = b as NavBackStackHandler
                val target = c as NavOptionsSpec
                val initialStack = param as NavBackStackEntry
                val destId = initialStack.entryState
                val storageValue = initialStack.destination
                // Returns null when the entry has no destination or navigate returns null.
                return if (storageValue != null) {
                    cacheEntry.navigate(storageValue, destId.arguments(), target)?.let { nav ->
                        if (nav == storageValue) initialStack else cacheEntry.state().createEntry(
                            nav,
                            nav.resolveArguments(destId.arguments())
                        )
                    }
                } else null
            }
            6 -> {
                val creds = b as c_2
                val target = c as HttpRequestBuilderHolder
                val it = param as HeadersBuilder

                // The header value is "Bearer " followed by creds.a.
                val key = "Bearer " + creds.a
                val headerNames = HeaderNames.values

                // Any existing Authorization header is removed first, so at most one is left
                // afterwards.
                if (it.contains("Authorization")) {
                    it.a.remove("Authorization")
                }
                // When the request attributes contain AuthKt.b, the old header is still removed
                // but no new one is added.
                if (!target.attributes.contains(AuthKt.b))
                    it.e("Authorization", key)

            }
            7 -> {
                val items = b as ImmutableItemList
                val adsCallbacks = c as AdsCallbacks
                val it = param as e0_2
                val keyFactory = DefinitionDispatcher3(15)
                val size = items.size
                val key = b1_2(1, keyFactory, items)
                val contentType = ItemTypeGetter(items, 1)
                val content = EditorialListItemRenderer(items, adsCallbacks)
                // Every item in the list is registered in one call, and the content lambda
                // receives the ad callbacks for rendering.
                it.c(size, key, contentType, ComposableLambdaImpl(2039820996, content, true))
            }
            8 -> {
                val f = b as (Any?, Any?) -> Any?
                val d = c as Download
                param as Download
                // The clicked download is only cast; the callback always receives the captured
                // download c with ERROR_RETRY.
                f.invoke(
                    DownloadClickState.ERROR_RETRY, d
                )
            }
            else -> {
                val textSubmitListener = b as TextSubmitListener?
                val o = c as UGCVideosViewModel
                val item = param as UserUgc
                // Nothing happens without a listener.
                if (textSubmitListener != null) {
                    var id: String? = null
                    // Only CONFIRMED items get an id; every other status submits null.
                    if (item.ugcStatusType == UGCStatusType.CONFIRMED) {
                        // urlConfig is read through a Lazy, so the first use here initializes it.
                        val domainSuffix = ((o.urlConfig as Lazy<*>).value as UrlConfig).domainSuffix
                        // The id is built from domainSuffix, "/ugc", "/" and item.id by these
                        // helpers.
                        id = androidx.activity.b_2.i(androidx.activity.n_2.f(domainSuffix, "/ugc"), "/", item.id)
                    }
                    textSubmitListener.onSubmit(id)
                }
            }
        }

        return Unit
    }
}
