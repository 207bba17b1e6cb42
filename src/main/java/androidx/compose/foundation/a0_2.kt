/*
 * Implements a single-argument function whose behaviour is chosen by the integer a. Each branch
 * casts the captured b and the incoming argument to the types that branch expects, does its work,
 * and returns Unit, a computed value or true. The branches cover click feedback, selection-handle
 * bounds, text substitution, navigation, player sizing, search input, paging state, analytics and
 * serializer descriptors. Whoever builds an instance must pair each a with a b of the matching
 * type, or the cast in that branch throws ClassCastException when invoke runs.
 */
package androidx.compose.foundation

import android.view.View
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.platform.CompositionLocalsKt
import checks.ErrorHelpers
import co.cytadex.base.DeepLinkUtils
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.shorts.presentation.ShortsViewModel
import co.cytadex.television.search.presentation.SearchFragment
import com.google.android.gms.internal.pal.ve_2
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceUiState
import com.jalvatec.kmp.ui.state.PagingState
import descriptors.SerialClassDescBuilder
import app.editorial.component.EditorialEpisode
import geometry.Bounds
import haptics.HapticController
import kotlinx.coroutines.flow.update
import lists.EpisodeList
import media.VideoDimensions
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import serializers.SubclassSerializerMap
import shapes.DateParser
import strings.StringSearch
import text.AnnotatedText
import textlayout.ParagraphLayoutCache
import co.cytadex.base.ROUTE

/**
 * One-argument function shared by several lambdas; [a] selects the lambda and [b] is its captured value.
 */
class a0_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * The input is ignored by branches 0 and 1; every other branch casts it, so callers must pass
     * that branch's argument type.
     */
    override fun invoke(input: Any?): Any? {
        return when (a) {
            0 -> {
                val node = b as CombinedClickableNode
                // K is invoked only when it is non-null; haptic feedback with argument 0 follows
                // only when L is true, and the haptic controller is read from the node's
                // composition local at call time.
                node.K?.invoke()
                if (node.L) {
                    (androidx.compose.ui.node.d_2.a(node, CompositionLocalsKt.l) as HapticController).perform(0)
                }
                Unit
            }
            1 -> {
                androidx.compose.foundation.lazy.layout.x_2(b as androidx.compose.foundation.lazy.layout.z_2.a_2)
            }
            2 -> {
                val manager = b as TextFieldSelectionManager
                val coordinates = input as androidx.compose.ui.layout.p_2
                // State whose p flag is true is treated like a missing state, so the result falls
                // back to Bounds.Zero.
                val state = manager.d?.takeIf { !it.p }
                // Bounds spanned by both selection handles, extended below by 25 density units
                val handleBounds = if (state != null) {
                    // The packed value from n() holds two ints: the high 32 bits give the start
                    // offset and the low 32 bits give the end offset, and each is mapped through
                    // manager.b.b.
                    val start = manager.b.b((manager.n().b shr 32).toInt())
                    val end = manager.b.b((manager.n().b and 0xffffffffL).toInt())
                    val startHandle = manager.d?.c()?.Y(manager.l(true)) ?: 0L
                    val endHandle = manager.d?.c()?.Y(manager.l(false)) ?: 0L
                    // The line top is packed as an offset with x = 0 and y = lineTop, passed
                    // through Y, and only the low 32 bits (the y float) are kept; a missing layout
                    // gives 0.
                    val startTop = manager.d?.c()?.let { layoutCoordinates ->
                        val lineTop = state.d()?.a?.getBoundingBox(start)?.top ?: 0f
                        Float.fromBits(
                            (layoutCoordinates.Y(
                                (0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                            ) and 0xffffffffL).toInt()
                        )
                    } ?: 0f
                    val endTop = manager.d?.c()?.let { layoutCoordinates ->
                        val lineTop = state.d()?.a?.getBoundingBox(end)?.top ?: 0f
                        Float.fromBits(
                            (layoutCoordinates.Y(
                                (0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                            ) and 0xffffffffL).toInt()
                        )
                    } ?: 0f
                    // Handle x values come from the high 32 bits and y values from the low 32
                    // bits; the rectangle spans min to max x. For example, handles at (10, 40) and
                    // (80, 60) with tops 20 and 45 at density 2 give Bounds(10, 20, 80, 110).
                    val startX = Float.fromBits((startHandle shr 32).toInt())
                    val endX = Float.fromBits((endHandle shr 32).toInt())
                    val maxY = Math.max(
                        Float.fromBits((startHandle and 0xffffffffL).toInt()),
                        Float.fromBits((endHandle and 0xffffffffL).toInt())
                    )
                    val bottom = state.a.g.density * 25 + maxY
                    Bounds(Math.min(startX, endX), Math.min(startTop, endTop), Math.max(startX, endX), bottom)
                } else {
                    Bounds.Zero
                }
                val stateCoordinates = manager.d?.c()
                    ?: ErrorHelpers.throwIllegalState("Required value was null.")
                // Both coordinate objects must pass d() before the conversion via z; otherwise the
                // result is empty rather than misplaced.
                if (stateCoordinates.d() && coordinates.d()) {
                    val topLeft = handleBounds.topLeft
                    DateParser.fromOffsetAndSize(coordinates.z(ve_2.r(stateCoordinates), topLeft), handleBounds.size)
                } else {
                    Bounds.Zero
                }
            }
            3 -> {
                val fragment = b as ProductFragment
                val newContentId = input as String
                // The product deep link is built from the content id and then opened as a plain
                // URL string.
                fragment.openUrl(DeepLinkUtils.buildDeepLink(ROUTE.ROUTE_PRODUCT, newContentId, false, 6).toString())
                Unit
            }
            4 -> {
                val fragment = b as ShortsFeedFragment
                val url = input as String
                fragment.openUrl(url)
                Unit
            }
            5 -> {
                val viewModel = b as ShortsViewModel
                val videoSize = input as VideoDimensions
                val width = videoSize.width
                // A non-positive width or height is skipped, so the division below never runs with
                // a zero height. For example, 1080 x 1920 at pixelRatio 1 gives aspectRatio 0.5625
                // and isHorizontal false.
                if (width > 0) {
                    val height = videoSize.height
                    if (height > 0) {
                        val scaledWidth = width * videoSize.pixelRatio
                        viewModel.playerState.update {
                            it.copy(isHorizontal = scaledWidth > height, aspectRatio = scaledWidth / height)
                        }
                    }
                }
                Unit
            }
            6 -> {
                val fragment = b as SearchFragment
                val text = input as CharSequence?
                if (text != null) {
                    // A trimmed query equal to the current one is dropped, so retyping the same
                    // text does not restart the search.
                    var query: String? = StringSearch.trimmed(text.toString()).toString()
                    if (query == fragment.getViewModel().currentQuery()) {
                        query = null
                    }
                    if (query != null) {
                        // The adapter flag is set before the query value changes, so observers of
                        // searchQuery see newQuery already true.
                        fragment.getSearchAdapter().newQuery = true
                        fragment.getViewModel().searchQuery.value = query
                        fragment.updateSearchIcon(StringSearch.isBlankText(query))
                    }
                }
                Unit
            }
            // Delegates entirely; the cast map and snapshot are passed through unchanged.
            7 -> GBContext.j(b as Map<String, Any>, input as EvalSnapshot)
            8 -> {
                val node = b as androidx.compose.foundation.text.modifiers.b_2
                val text = input as AnnotatedText
                val substitution = node.E
                // With an existing substitution, the cache is touched only when the text actually
                // differs; equal text leaves it as is but still reaches the invalidations below.
                if (substitution != null) {
                    if (text != substitution.b) {
                        substitution.b = text
                        val layoutCache = substitution.d
                        if (layoutCache != null) {
                            val style = node.p
                            val fontFamilyResolver = node.q
                            val overflow = node.s
                            val softWrap = node.t
                            val maxLines = node.u
                            val minLines = node.v
                            layoutCache.text = text
                            val sameLayout = style.hasSameLayoutAs(layoutCache.style)
                            layoutCache.style = style
                            // A style change that alters layout clears the cached layout and
                            // intrinsics and pushes an extra two-bit shift into layoutHistory
                            // before the common update.
                            if (!sameLayout) {
                                layoutCache.layoutHistory = layoutCache.layoutHistory shl 2
                                layoutCache.cachedIntrinsics = null
                                layoutCache.cachedLayout = null
                                layoutCache.cachedIntrinsicHeight = -1
                                layoutCache.cachedIntrinsicWidth = -1
                            }
                            layoutCache.fontFamilyResolver = fontFamilyResolver
                            layoutCache.overflow = overflow
                            layoutCache.softWrap = softWrap
                            layoutCache.maxLines = maxLines
                            layoutCache.minLines = minLines
                            layoutCache.placeholders = emptyList()
                            // Every text change shifts layoutHistory left two bits, ors in 2, and
                            // drops the cached layout and intrinsic sizes, forcing a fresh
                            // measurement.
                            layoutCache.layoutHistory = (layoutCache.layoutHistory shl 2) or 2L
                            layoutCache.cachedIntrinsics = null
                            layoutCache.cachedLayout = null
                            layoutCache.cachedIntrinsicHeight = -1
                            layoutCache.cachedIntrinsicWidth = -1
                        }
                    }
                } else {
                    // On the first substitution, a new cache is built from the node's current
                    // style settings and no placeholders, and it takes the node's density before
                    // it is stored.
                    val newSubstitution = androidx.compose.foundation.text.modifiers.b_2.a_2(node.o, text)
                    val newLayoutCache = ParagraphLayoutCache(text, node.p, node.q, node.s, node.t, node.u, node.v, emptyList())
                    newLayoutCache.setDensity(node.R1().j)
                    newSubstitution.d = newLayoutCache
                    node.E = newSubstitution
                }
                // These invalidations run for both paths and also when the text was unchanged; the
                // branch always returns true.
                androidx.compose.ui.node.f_2.f(node).W()
                androidx.compose.ui.node.f_2.f(node).U()
                androidx.compose.ui.node.n_2.a(node)
                true
            }
            9 -> {
                val episodes = b as EpisodeList
                val episode = input as EditorialEpisode
                // A null id falls back to the episode's first index in the list, or "-1" if it is
                // absent; two episodes with null ids and equal values get the same key.
                episode.id ?: episodes.indexOf(episode).toString()
            }
            10 -> {
                val fragment = b as HomeSpaceFragment
                val loadStates = input as androidx.paging.g_2
                val sourceStates = loadStates.d
                // The loading text is set only after the header adapter has items, using an empty
                // string when the title is null.
                if (fragment.getHeaderAdapter().itemCount != 0) {
                    val title = (fragment.getHomeSpaceViewModel().uiState.value as HomeSpaceUiState).title
                    fragment.loadingAnimator.setText(title ?: "")
                }
                // Both whens run in turn, so a setPagingState from the second one overrides the
                // first. A c_2 state changes nothing unless its a flag is true.
                when (sourceStates.c) {
                    is androidx.paging.r_2.a_2 ->
                        fragment.getHomeSpaceViewModel().setPagingState(PagingState.NotEmptyAndRetryPaging)
                    androidx.paging.r_2.b_2 ->
                        fragment.getHomeSpaceViewModel().setPagingState(PagingState.NotEmptyAndLoadingPaging)
                    is androidx.paging.r_2.c_2 -> {
                        if (sourceStates.c.a) {
                            fragment.getHomeSpaceViewModel().setPagingState(PagingState.NotEmptyAndEndPaging)
                        }
                    }
                }
                when (sourceStates.a) {
                    is androidx.paging.r_2.a_2 ->
                        fragment.getHomeSpaceViewModel().setPagingState(PagingState.NotEmptyAndRetryPaging)
                    androidx.paging.r_2.b_2 -> {
                        // Loading for sourceStates.a is reported only once the content adapter
                        // already holds items.
                        if (fragment.getContentAdapter().itemCount > 0) {
                            fragment.getHomeSpaceViewModel().setPagingState(PagingState.NotEmptyAndLoadingPaging)
                        }
                    }
                    is androidx.paging.r_2.c_2 -> {}
                }
                Unit
            }
            11 -> {
                val fragment = b as SpacePageFragment
                val visible = input as Boolean
                // binding!! throws if the fragment's binding is null at call time.
                val root: View = fragment.binding!!.progressLayout.root
                root.visibility = if (!visible) View.GONE else View.VISIBLE
                Unit
            }
            12 -> {
                val tracker = b as AnalyticsTracker
                val clickText = input as String
                // Each click records one event carrying the clicked text under the key click_text.
                tracker.trackEvent("country_tag_click", Pair("click_text", clickText))
                Unit
            }
            else -> {
                // Any a above 12 lands here; each name/serializer pair is added to the builder in
                // the map's iteration order.
                val serializerMap = b as SubclassSerializerMap
                val builder = input as SerialClassDescBuilder
                for ((name, serializer) in serializerMap.serializersByName) {
                    builder.element(name, serializer.descriptor)
                }
                Unit
            }
        }
    }
}
