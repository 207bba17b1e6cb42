/*
 * Runs one-argument callbacks: each b0_2 instance pairs a captured object b with a selector a, and
 * invoke(p1) casts both b and p1 to the types its branch expects. Values 0 to 13 pick explicit
 * branches, and any other value runs the layout placement branch. Most branches set a field,
 * toggle a view, navigate or forward p1, then return Unit. Branch 1 consumes a scroll delta for a
 * grid state and returns how much it used. Branches 6 and 7 return built objects, and branches 8
 * and 10 return flags.
 */
package androidx.compose.foundation

import android.os.Bundle
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.Fragment
import bundles.BundleUtils
import co.cytadex.base.BaseHolder
import co.cytadex.player.ui.utils.PlayerUiUtils
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import kotlin.jvm.functions.Function1
import kotlin.Unit
import crypto.KeyedCipher
import mathutils.MathUtils
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import app.ui.text2.Preconditions
import quality.QualitySelectionSheet

/**
 * One-argument callback whose body is selected by [a]; [b] is the captured object.
 */
class b0_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1 {

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val thisObj = b as CombinedClickableNode
                // The stored callback w fires only when v is true; otherwise the call does nothing
                // and returns Unit.
                if (thisObj.v) {
                    thisObj.w.invoke()
                }
                return Unit
            }
            1 -> {
                // Consumes a scroll delta for the grid. p1 is negated on the way in and the result
                // is negated on the way out, so the caller gets the consumed amount in its own
                // sign convention. The amount accumulates in g and is applied in whole steps once
                // its size passes 0.5. Any leftover that could not be applied is taken off the
                // reported amount.
                val state = b as LazyGridState
                val prefetchStrategy = state.p
                val prefetchState = state.a
                val prefetchEnabled = state.i
                var delta = -(p1 as Float)
                // A delta pointing in a direction whose check is false (d() for negative, c() for
                // positive) is dropped to 0, so nothing accumulates and -0.0 is returned.
                if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                    delta = 0.0f
                } else {
                    // g must be within 0.5 on entry; a larger leftover from an earlier call makes
                    // this throw IllegalStateException.
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        // The accumulated amount is turned into an integer step through
                        // MathUtils.round before the measure attempt.
                        val scrollDelta = MathUtils.round(pending)
                        // j on the current value of e tries to apply the step and may return null.
                        // When c holds a second result, it must accept the same step as well; if
                        // it does not, the whole attempt counts as failed, so the two results
                        // never drift apart.
                        var measureResult = (state.e.value as androidx.compose.foundation.lazy.grid.c0_2)
                            .j(scrollDelta, !state.b)
                        if (measureResult != null) {
                            val approachResult = state.c
                            if (approachResult != null) {
                                val scrolledApproach = approachResult.j(scrollDelta, true)
                                if (scrolledApproach != null) {
                                    state.c = scrolledApproach
                                } else {
                                    measureResult = null
                                }
                            }
                        }
                        if (measureResult != null) {
                            state.f(measureResult, state.b, true)
                            state.r.value = Unit
                            // consumed is pending minus whatever is left in g after f ran: with
                            // pending 10 and 4 left over, consumed is 6.
                            val consumed = pending - state.g
                            if (prefetchEnabled) {
                                val prefetchInfos = prefetchState.b
                                if (!measureResult.i().isEmpty()) {
                                    // A negative consumed amount counts as scrolling forward.
                                    val scrollingForward = consumed < 0.0f
                                    val lineToPrefetch = androidx.compose.foundation.lazy.grid.a_2.b(measureResult, scrollingForward)
                                    val indexToPrefetch = androidx.compose.foundation.lazy.grid.a_2.a(measureResult, scrollingForward)
                                    // Prefetch continues only when the index from a_2.a lies in
                                    // [0, f()). The line from a_2.b decides whether the scheduled
                                    // handles must be replaced.
                                    if (indexToPrefetch >= 0 && indexToPrefetch < measureResult.f()) {
                                        // Handles are replaced only for a new, non-negative line.
                                        // A reversed direction first cancels every existing
                                        // handle. Then the direction and line are stored, g() is
                                        // called on the list, and the strategy's handles for that
                                        // line are appended at the list's current end.
                                        if (lineToPrefetch != prefetchState.a && lineToPrefetch >= 0) {
                                            if (prefetchState.c != scrollingForward) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).cancel()
                                                }
                                            }
                                            prefetchState.c = scrollingForward
                                            prefetchState.a = lineToPrefetch
                                            prefetchInfos.g()
                                            val handles = prefetchStrategy.a(lineToPrefetch)
                                            prefetchInfos.d(prefetchInfos.c, handles)
                                        }
                                        if (scrollingForward) {
                                            val lastItem = kotlin.collections.r_2.o0(measureResult.i())
                                            // The last item's position is unpacked from a long:
                                            // the low 32 bits when the orientation is Vertical and
                                            // the high 32 bits otherwise. When D's extent plus
                                            // that offset and the spacing, minus e(), is smaller
                                            // than the distance just scrolled, b() is called on
                                            // every handle.
                                            val itemOffset = (if (measureResult.c() == Orientation.Vertical) lastItem.a() and 0xffffffffL
                                                else lastItem.a() shr 32).toInt()
                                            val spacing = measureResult.g()
                                            if (androidx.compose.foundation.gestures.snapping.d_2.D(lastItem, measureResult.c())
                                                + itemOffset + spacing - measureResult.e() < -consumed) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val firstItem = kotlin.collections.r_2.f0(measureResult.i())
                                            // In the backward case, h() minus the first item's D
                                            // extent is compared with consumed, and b() is called
                                            // on every handle when it is smaller.
                                            if (measureResult.h() - androidx.compose.foundation.gestures.snapping.d_2.D(firstItem,
                                                    measureResult.c()) < consumed) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                // The consumed amount is stored in e whether or not any handle was
                                // touched.
                                prefetchState.e = consumed
                            }
                        } else {
                            // When the step could not be applied directly, f() is called on j if j
                            // is set. The same prefetch steps then run against the layout info
                            // from g() instead of a fresh result.
                            val remeasurement = state.j
                            if (remeasurement != null) {
                                remeasurement.f()
                            }
                            val consumed = pending - state.g
                            val layoutInfo = state.g()
                            if (prefetchEnabled) {
                                val prefetchInfos = prefetchState.b
                                if (!layoutInfo.i().isEmpty()) {
                                    val scrollingForward = consumed < 0.0f
                                    val lineToPrefetch = androidx.compose.foundation.lazy.grid.a_2.b(layoutInfo, scrollingForward)
                                    val indexToPrefetch = androidx.compose.foundation.lazy.grid.a_2.a(layoutInfo, scrollingForward)
                                    if (indexToPrefetch >= 0 && indexToPrefetch < layoutInfo.f()) {
                                        if (lineToPrefetch != prefetchState.a && lineToPrefetch >= 0) {
                                            if (prefetchState.c != scrollingForward) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).cancel()
                                                }
                                            }
                                            prefetchState.c = scrollingForward
                                            prefetchState.a = lineToPrefetch
                                            prefetchInfos.g()
                                            val handles = prefetchStrategy.a(lineToPrefetch)
                                            prefetchInfos.d(prefetchInfos.c, handles)
                                        }
                                        if (scrollingForward) {
                                            val lastItem = kotlin.collections.r_2.o0(layoutInfo.i())
                                            val itemOffset = (if (layoutInfo.c() == Orientation.Vertical) lastItem.a() and 0xffffffffL
                                                else lastItem.a() shr 32).toInt()
                                            val spacing = layoutInfo.g()
                                            if (androidx.compose.foundation.gestures.snapping.d_2.D(lastItem, layoutInfo.c())
                                                + itemOffset + spacing - layoutInfo.e() < -consumed) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val firstItem = kotlin.collections.r_2.f0(layoutInfo.i())
                                            if (layoutInfo.h() - androidx.compose.foundation.gestures.snapping.d_2.D(firstItem,
                                                    layoutInfo.c()) < consumed) {
                                                val content = prefetchInfos.a
                                                val size = prefetchInfos.c
                                                for (index in 0 until size) {
                                                    (content[index] as androidx.compose.foundation.lazy.layout.u0_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                prefetchState.e = consumed
                            }
                        }
                    }
                    // A leftover above 0.5 counts as unused: with delta 10 and 4 left in g, delta
                    // becomes 6, g is reset to 0 and -6 is returned. A leftover of 0.5 or less
                    // stays in g for the next call, which keeps the entry check passing.
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                }
                return -delta
            }
            2 -> {
                val thisObj = b as androidx.compose.runtime.MutableState<Any?>
                val aVar = p1 as androidx.compose.foundation.text.modifiers.b_2.a_2
                // Stores the argument's b when its c flag is true and its a otherwise.
                thisObj.value = if (aVar.c) aVar.b else aVar.a
                return Unit
            }
            3 -> {
                val thisObj = b as androidx.compose.runtime.c0_2
                thisObj.a(p1)
                return Unit
            }
            4 -> {
                val thisObj = b as BaseHolder
                // A null argument is accepted and clears the selected value.
                thisObj.selectedValue = p1 as Int?
                return Unit
            }
            5 -> {
                val thisObj = b as WellaLioFragment
                val bool = p1 as Boolean
                // Throws if the binding is null. The progress view becomes VISIBLE (0) on true and
                // GONE (8) on false.
                val binding = thisObj.binding!!
                val pbEpisodeByTag = binding.pbEpisodeByTag
                pbEpisodeByTag.visibility = if (bool) 0 else 8
                return Unit
            }
            6 -> {
                // Delegates to GBContext.d with the captured map and the snapshot argument.
                return GBContext.d(b as Map<*, *>, p1 as EvalSnapshot)
            }
            7 -> {
                // The argument is ignored, and each call returns a new KeyedCipher.
                return KeyedCipher()
            }
            8 -> {
                val thisObj = b as androidx.compose.foundation.text.modifiers.b_2
                var found = true
                val autoSizeRequested = p1 as Boolean
                val node = thisObj.E
                // Returns false and does nothing else when E is null. Otherwise A, if set, is
                // applied to E, then E's c takes the argument, and then W(), U() and n_2.a run on
                // this node in that order.
                if (node != null) {
                    val composableStyle = thisObj.A
                    if (composableStyle != null) {
                        composableStyle.invoke(node)
                    }
                    val nodeForSet = thisObj.E
                    if (nodeForSet != null) {
                        nodeForSet.c = autoSizeRequested
                    }
                    androidx.compose.ui.node.f_2.f(thisObj).W()
                    androidx.compose.ui.node.f_2.f(thisObj).U()
                    androidx.compose.ui.node.n_2.a(thisObj)
                } else {
                    found = false
                }
                return found
            }
            9 -> {
                val thisObj = b as QualitySelectionSheet
                val uiSelector = p1 as UiSelector
                // The chosen selector goes into a bundle under "bundle_result_key", which is
                // handed to e0 with the same key on the manager from H(); after that, u0() runs on
                // the sheet.
                val bundle = BundleUtils.create(Pair("bundle_result_key", uiSelector))
                val parentFragmentManager = thisObj.H()
                parentFragmentManager.e0(bundle, "bundle_result_key")
                thisObj.u0()
                return Unit
            }
            10 -> {
                val thisObj = b as Bundle
                val keyStr = p1 as String
                // Returns true only when the key is absent from the bundle.
                return if (thisObj.containsKey(keyStr)) {
                    false
                } else {
                    true
                }
            }
            11 -> {
                val thisObj = b as KidsSpaceFragment
                val navDataItem = p1 as ChannelKidsItemData
                // visibleState is switched off first, then navigation runs with the item's id
                // stored under "navigationModel".
                thisObj.visibleState.value = false
                val model = navDataItem.id
                thisObj.navigate(
                    R.id.KidsSpaceFragment,
                    R.id.action_kids_fragment_to_kids_channels_fragment,
                    BundleUtils.create(Pair("navigationModel", model))
                )
                return Unit
            }
            12 -> {
                val thisObj: Fragment = b as KidsChannelsFragment
                val newValue = p1 as Int
                // Passes the fragment's l0() together with the new value to PlayerUiUtils.update.
                PlayerUiUtils.update(thisObj.l0(), newValue)
                return Unit
            }
            13 -> {
                val thisObj = b as androidx.compose.runtime.collection.c_2<*>
                val contents = thisObj.a
                val size = thisObj.c
                // Only the first c entries of the backing array are visited; slots at c and beyond
                // are never read.
                for (i in 0 until size) {
                    (contents[i] as androidx.compose.ui.layout.g0_2).x()
                }
                return Unit
            }
            else -> {
                val thisObj = b as androidx.compose.ui.layout.z0_2
                val aVar = p1 as androidx.compose.ui.layout.z0_2.a_2
                // Calls z for the captured object with an x and y offset of zero.
                androidx.compose.ui.layout.z0_2.a_2.z(aVar, thisObj, 0, 0)
                return Unit
            }
        }
    }
}
