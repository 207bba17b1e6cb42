/*
 * Dispatches on a selector a like its sibling function objects, but also captures an object b that
 * each case casts to the type it needs. The largest case turns a scroll delta into an update of a
 * LazyListState. It accumulates the delta as a pending float, tries to shift the last measure
 * result in place, falls back to a remeasure, schedules prefetch in the scroll direction and
 * reports how much of the delta was consumed. The other cases are small adapters that write into
 * captured state or fragment fields, forward to captured functions or format collection elements.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.q0_2
import androidx.compose.foundation.lazy.layout.s0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.z0_2
import androidx.fragment.app.Fragment
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import kotlin.math.abs
import kotlin.math.roundToInt
import net.jalvatec.features.editorialadapter.adapter.slider.SliderListener
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import net.jalvatec.newplayer.presentation.download.DownloadPlayerFragment

/**
 * b and a are both fixed at construction. b's expected type differs per case, and a mismatch
 * throws ClassCastException only when invoke runs.
 */
class i0_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (a) {
            0 -> {
                val state = b as LazyListState
                val itemProvider = state.q
                val prefetchState = state.a
                val isPrefetchEnabled = state.j
                var delta = -(p1 as Float)
                // When the list cannot move in the requested direction, nothing is accumulated and
                // the call returns zero. d() gates negative deltas and c() gates positive ones.
                if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                    delta = 0.0f
                } else {
                    // Pending scroll is expected to be near zero on entry. The negated comparison
                    // also takes this branch when h_3 is NaN.
                    if (!(abs(state.h_3) <= 0.5f)) {
                        w.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h_3 += delta
                    // Only a pending scroll above half a pixel is applied, and smaller amounts
                    // wait for later deltas. roundToInt turns, for example, 2.6f into 3 pixels.
                    if (abs(state.h_3) > 0.5f) {
                        val pendingScroll = state.h_3
                        val scrollAmount = pendingScroll.roundToInt()
                        // First tries to shift the current measure result by the whole-pixel
                        // amount without a full measure. A null result means the shift could not
                        // be done this way.
                        var measureResult = (state.f.value as a0_2).j(scrollAmount, !state.b)
                        if (measureResult != null) {
                            // The stored result in c must shift by the same amount. If it cannot,
                            // the first shift is discarded too, so the two stay consistent and the
                            // remeasure path runs instead.
                            val previousResult = state.c
                            if (previousResult != null) {
                                val shiftedPrevious = previousResult.j(scrollAmount, true)
                                if (shiftedPrevious != null) {
                                    state.c = shiftedPrevious
                                } else {
                                    measureResult = null
                                }
                            }
                        }
                        if (measureResult != null) {
                            // The shifted result is applied and Unit is written to v before
                            // scrollDelta is computed, because scrollDelta is the drop in h_3 that
                            // this step caused.
                            state.g(measureResult, state.b, true)
                            state.v.value = Unit
                            val scrollDelta = pendingScroll - state.h_3
                            if (isPrefetchEnabled) {
                                if (!measureResult.i().isEmpty()) {
                                    // A negative scrollDelta counts as forward. The prefetch index
                                    // comes from a_2.a for that direction and must lie within 0
                                    // until f().
                                    val forward = scrollDelta < 0.0f
                                    val index = a_2.a(measureResult, forward)
                                    if (index >= 0 && index < measureResult.f()) {
                                        // A new handle is requested only when the target index
                                        // changes. A change of direction first cancels the old
                                        // handle and resets the stored index to -1.
                                        if (index != prefetchState.a) {
                                            if (prefetchState.c != forward) {
                                                prefetchState.a = -1
                                                prefetchState.b?.cancel()
                                                prefetchState.b = null
                                            }
                                            prefetchState.c = forward
                                            prefetchState.a = index
                                            prefetchState.b = itemProvider.a(index)
                                        }
                                        if (forward) {
                                            val item = measureResult.i().last()
                                            val padding = measureResult.g()
                                            val offset = item.offset
                                            // Calls b() on the handle when the part of the last
                                            // item left past e(), plus padding, is smaller than
                                            // this step. For example, a 100-pixel item at offset
                                            // 950 with padding 0 and e() = 1000 leaves 50, so a
                                            // scrollDelta of -60 triggers it.
                                            if (item.a() + offset + padding - measureResult.e() < -scrollDelta) {
                                                prefetchState.b?.b()
                                            }
                                        } else {
                                            val item = measureResult.i().first()
                                            // Mirrors the check for backward scrolling. With h() =
                                            // 0 and a first item at offset -30, a scrollDelta of
                                            // 40 exceeds the 30 hidden pixels and triggers b().
                                            if (measureResult.h() - item.offset < scrollDelta) {
                                                prefetchState.b?.b()
                                            }
                                        }
                                    }
                                }
                                // Recorded whenever prefetch is enabled, whether or not an index
                                // was scheduled.
                                prefetchState.e = scrollDelta
                            }
                        } else {
                            // The fallback calls f() on the remeasurement in k, if one is set. It
                            // then reads layout info through j(), measures scrollDelta as the drop
                            // in h_3 after f(), and repeats the same prefetch logic.
                            val remeasurement = state.k
                            remeasurement?.f()
                            val scrollDelta = pendingScroll - state.h_3
                            val layoutInfo = state.j()
                            if (isPrefetchEnabled) {
                                if (!layoutInfo.i().isEmpty()) {
                                    val forward = scrollDelta < 0.0f
                                    val index = a_2.a(layoutInfo, forward)
                                    if (index >= 0 && index < layoutInfo.f()) {
                                        if (index != prefetchState.a) {
                                            if (prefetchState.c != forward) {
                                                prefetchState.a = -1
                                                prefetchState.b?.cancel()
                                                prefetchState.b = null
                                            }
                                            prefetchState.c = forward
                                            prefetchState.a = index
                                            prefetchState.b = itemProvider.a(index)
                                        }
                                        if (forward) {
                                            val item = layoutInfo.i().last()
                                            val padding = layoutInfo.g()
                                            val offset = item.offset
                                            if (item.a() + offset + padding - layoutInfo.e() < -scrollDelta) {
                                                prefetchState.b?.b()
                                            }
                                        } else {
                                            val item = layoutInfo.i().first()
                                            if (layoutInfo.h() - item.offset < scrollDelta) {
                                                prefetchState.b?.b()
                                            }
                                        }
                                    }
                                }
                                prefetchState.e = scrollDelta
                            }
                        }
                    }
                    // Whatever scroll is still pending was not consumed
                    if (!(abs(state.h_3) <= 0.5f)) {
                        // For example, p1 = 10f gives delta = -10f, and if h_3 is still -2f here,
                        // delta becomes -8f and the call returns 8f. A remainder of 0.5f or less
                        // stays in h_3 for the next call and counts as consumed.
                        delta -= state.h_3
                        state.h_3 = 0.0f
                    }
                }
                -delta
            }
            1 -> {
                // Casts p1 only to check its type, then returns an s0_2 built from the captured
                // prefetch state and 0.
                val prefetchState = b as q0_2
                p1 as androidx.compose.runtime.i0_2
                s0_2(prefetchState, 0)
            }
            2 -> {
                (b as MutableState).value = p1 as androidx.compose.ui.layout.p_2
                Unit
            }
            3 -> {
                // p1 is type-checked and otherwise ignored. Each call invokes the captured
                // provider again and casts its result.
                val provider = b as () -> Any?
                p1 as r1.c_2
                provider() as r0.c_2
            }
            // Keeps only the elements also in b and returns retainAll's Boolean, which is true
            // when the list changed.
            4 -> (p1 as MutableList<Any?>).retainAll(b as Collection<Any?>)
            5 -> {
                // Resolves a copy of the request with null as its first constructor argument and
                // the request's other four fields unchanged, then returns the resolved value.
                val resolver = b as androidx.compose.ui.text.font.l_2
                val request = p1 as androidx.compose.ui.text.font.h0_2
                resolver
                    .b(androidx.compose.ui.text.font.h0_2(null, request.b, request.c, request.d, request.e))
                    .value
            }
            6 -> {
                val placeable = b as z0_2
                z0_2.a_2.x(p1 as z0_2.a_2, placeable, 0, 0)
                Unit
            }
            7 -> GBContext.k(b as Map<*, *>, p1 as EvalSnapshot)
            8 -> {
                // Returns true when the key is absent from the collection returned by b().
                val deepLink = b as g6.w_2
                val key = p1 as String
                deepLink.b().contains(key).not()
            }
            // An element that is the collection itself prints as fixed text instead of recursing
            // into its own toString, and a null element prints as "null".
            9 -> if (p1 === b as AbstractCollection<*>) "(this Collection)" else p1.toString()
            10 -> {
                val fragment: Fragment = b as KidsChannelsFragment
                val percent = p1 as Int
                // The percent goes unchanged to setVolumePercent, with the fragment's l0() as the
                // first argument.
                PlayerWindowUtils.setVolumePercent(fragment.l0(), percent)
                Unit
            }
            11 -> {
                (b as KidsSpacePageFragment).sliderController = p1 as SliderListener
                Unit
            }
            12 -> {
                (b as DownloadPlayerFragment).playOnLoad = p1 as Boolean
                Unit
            }
            13 -> {
                val progress = b as State
                val scope = p1 as androidx.compose.ui.semantics.z_2
                // The captured value divided by 20 becomes the float passed with bounds 0..1, so
                // 10 gives 0.5f and 20 gives 1.0f. toInt() drops any fraction first, so 10.9 also
                // gives 0.5f.
                androidx.compose.ui.semantics.x_2.d(
                    scope,
                    androidx.compose.ui.semantics.i_2(
                        (progress.value as Number).toInt() / 20.0f,
                        jw.d_2(0.0f, 1.0f),
                    ),
                )
                Unit
            }
            else -> (b as vy.h.b).d(p1 as Int)
        }
}
