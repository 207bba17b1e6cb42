/*
 * Packs nineteen unrelated actions into one no-argument function object. invoke switches on the
 * integer a and casts the captured object b to the type that branch needs, so whoever builds the
 * instance must pair a and b correctly or the cast throws ClassCastException. Side-effect branches
 * return Unit. The rest return a computed value, such as a settle target chosen from an offset, a
 * velocity and anchors (case 1), the largest entry value (case 7), a new adapter, or a list with
 * an empty fallback.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function0
import androidx.compose.ui.platform.u1_2
import co.cytadex.slider.Slider
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import contextmenu.TextContextMenuSession
import descriptor.DescriptorParser
import ui.extensions.ViewExtensions
import liveevent.LiveEventAdapter
import liveevent.LiveEventViewModel
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.kid.home.adapter.vod.normal.VodEpisodeNormalViewHolder
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import products.BaseProductsViewAdapter
import products.ProductsView
import scheduling.IoScheduler
import state.ListPairHolder
import state.Refresher
import values.FloatEntry
import values.FloatEntryGroup
import vod.VodEpisodeAdapter

class q_2(@JvmField val b: Any?, @JvmField val a: Int) : Function0 {

    override fun invoke(): Any? {
        val target = b
        return when (a) {
            0 -> {
                (target as TextContextMenuSession).close()
                Unit
            }
            1 -> {
                val draggableState = target as androidx.compose.material.f_2
                val dragTarget = draggableState.j
                val currentValueState = draggableState.f
                var value: Any? = dragTarget.value
                // A non-null stored target is returned as is. Otherwise a target is derived from
                // the current offset, and a NaN offset falls back to the current value.
                if (value == null) {
                    val offset = draggableState.h.c()
                    if (!offset.isNaN()) {
                        val currentValue = currentValueState.value
                        val positionalThreshold = draggableState.a
                        val anchors = draggableState.b()
                        val currentAnchor = anchors.d(currentValue)
                        val velocity = (draggableState.b.invoke() as Number).toFloat()
                        // When the current anchor equals the offset or is NaN there is nothing to
                        // resolve, and the current value is kept by the assignment after this
                        // block.
                        if (currentAnchor != offset && !currentAnchor.isNaN()) {
                            if (currentAnchor < offset) {
                                // A non-positive velocity takes the candidate from
                                // anchors.a(offset, true) straight away. A positive velocity also
                                // needs the offset to reach the current anchor plus the positional
                                // threshold. For example, with current anchor 0, candidate at 100
                                // and the threshold function returning 50, offset 60 picks the
                                // candidate and offset 40 keeps the current value.
                                if (0f >= velocity) {
                                    value = anchors.a(offset, true)!!
                                    return value
                                }
                                value = anchors.a(offset, true)!!
                                if (!(offset < Math.abs(
                                        Math.abs(
                                            (positionalThreshold.invoke(
                                                Math.abs(anchors.d(value) - currentAnchor)
                                            ) as Number).toFloat()
                                        ) + currentAnchor
                                    ))
                                ) {
                                    return value
                                }
                            } else {
                                // This is the mirror case for an offset below the current anchor.
                                // A velocity of 0 or less again returns the candidate at once;
                                // otherwise the threshold is the current anchor minus the
                                // positional threshold.
                                if (0f <= -velocity) {
                                    value = anchors.a(offset, false)!!
                                    return value
                                }
                                value = anchors.a(offset, false)!!
                                val threshold = Math.abs(
                                    currentAnchor - Math.abs(
                                        (positionalThreshold.invoke(
                                            Math.abs(currentAnchor - anchors.d(value))
                                        ) as Number).toFloat()
                                    )
                                )
                                // For example, with current anchor 100, candidate at 0 and the
                                // threshold function giving 50, the threshold is 50. Offset 40
                                // then picks the candidate and offset 70 keeps the current value.
                                // A negative offset is compared by its magnitude.
                                if (if (offset < 0f) !(Math.abs(offset) < threshold) else !(offset > threshold)) {
                                    return value
                                }
                            }
                        }
                        value = currentValue
                    } else {
                        value = currentValueState.value
                    }
                }
                value
            }
            2 -> {
                (target as Refresher).refresh()
                Unit
            }
            3 -> (target as State<*>).value
            4 -> {
                val arguments = (target as FloatLiveFragment).f
                // Missing arguments or a missing ARG_DESCRIPTOR key hand an empty string to the
                // parser.
                val descriptor = arguments?.getString("ARG_DESCRIPTOR")
                DescriptorParser.parse(descriptor ?: "")
            }
            5 -> {
                val counter = target as e1_2
                // Stores k() plus one back through d.
                counter.d(counter.k() + 1)
                Unit
            }
            6 -> {
                (target as MutableState<Any?>).value = null
                Unit
            }
            7 -> {
                // picks the entry with the largest value, 0 when there is none
                val entries = (target as FloatEntryGroup).entries
                var maxEntry: Any? = null
                if (!entries.isEmpty()) {
                    maxEntry = entries[0]
                    var maxValue = (maxEntry as FloatEntry).state.c()
                    val lastIndex = u1_2.o(entries)
                    var index = 1
                    if (1 <= lastIndex) {
                        while (true) {
                            val candidate = entries[index]
                            val candidateValue = (candidate as FloatEntry).state.c()
                            // Only a strictly larger value replaces the maximum, so ties keep the
                            // earliest entry. For example, values 3, 5, 5 select index 1 and
                            // return 5. The scan starts at index 1 because entry 0 seeds the
                            // maximum.
                            if (maxValue.compareTo(candidateValue) < 0) {
                                maxEntry = candidate
                                maxValue = candidateValue
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                val top = maxEntry as FloatEntry?
                if (top != null) top.state.c() else 0f
            }
            8 -> {
                val productsView = target as ProductsView
                BaseProductsViewAdapter(productsView.onProductClick)
            }
            9 -> {
                // A null pair, or a null from its c(), falls back to a new empty ArrayList.
                val pair = ((target as ListPairHolder).listsLazy as Lazy<*>).value as Pair<*, *>?
                val list = pair?.c() as List<*>?
                list ?: ArrayList<Any?>()
            }
            10 -> IoScheduler.instance
            11 -> {
                val holder = target as VodEpisodeNormalViewHolder
                VodEpisodeAdapter(holder.listener)
            }
            12 -> l1_2.C(target as Array<Any?>)
            13 -> {
                // Throws if _binding has already been cleared, so this branch must run while the
                // binding exists.
                val binding = (target as HomeSpaceFragment)._binding!!
                val progressSkeleton = binding.imgProgressSkeleton
                ViewExtensions.hide(progressSkeleton)
                Unit
            }
            14 -> {
                val fragment = target as BaseLiveEventFragment
                LiveEventAdapter(fragment.viewModelLazy.value as LiveEventViewModel, null)
            }
            15 -> {
                val state = target as LazyListState
                Pair(state.h(), state.i())
            }
            16 -> {
                androidx.compose.foundation.gestures.snapping.d_2.t(target as KidsChannelsFragment).d()
                Unit
            }
            17 -> {
                val presenter = (target as KidsSpacePageFragment).getPagingAdapter().e.h
                if (Build.ID != null) {
                    Log.isLoggable("Paging", 3)
                }
                presenter.c.b()
                Unit
            }
            else -> {
                // This default branch is used for every a above 17. It reveals the slider's
                // subtitle view and returns that view.
                val slider = target as Slider
                val subtitle = slider.binding.txtSubtitle
                ViewExtensions.show(subtitle)
                slider.binding.txtSubtitle
            }
        }
    }
}
