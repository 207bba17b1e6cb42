/*
 * Runs one zero-argument callback type over many unrelated bodies: each a_2 instance pairs a
 * captured object b with a selector a, and invoke() casts b to the type its branch expects and
 * runs that branch. Values 0 through 21 pick explicit branches, and any other value falls to the
 * serializer branch, so a mismatched pair fails at the cast when invoke() runs. Branches run for
 * their effect return Unit. Branches used as lazy producers return a built object, a flag, a float
 * or a nullable Regex. Nothing is kept between calls beyond what the captured object itself holds.
 */
package androidx.compose.foundation

import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListState
import bundles.BundleUtils
import cache.CacheConfig
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingFragment
import co.cytadex.shorts.presentation.ShortsFeedFragment
import co.cytadex.shorts.presentation.ShortsViewModel
import co.cytadex.slider.Slider
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import co.cytadex.television.presentation.fragments.tagbyid.adapter.parent.viewholder.TagsOfTagByIdViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalvatec.kmp.analytics.thirdparty.ThirdPartyEvents
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import app.result2.LazyValue
import kotlin.jvm.functions.Function0
import kotlin.Unit
import app.compose.internal.GestureModalUtils
import di.DependencyScope
import episodes.VodEpisodeAdapter
import valbenix.CollectionAdapter
import live.LiveAdapter
import media.Utils
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.fragments.ValbeNixPage
import net.jalvatec.features.kid.home.adapter.vod.large.VodEpisodeLargeViewHolder
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment.HomeClickListener
import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks
import patterns.PatternHolder
import app.ui.text2.Preconditions
import serialization.GeneratedDescriptor
import serialization.SerializerArrays
import shorts.ShortsState

/**
 * Zero-argument callback whose body is selected by [a]; [b] is the captured object.
 */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : Function0 {

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val node = b as AbstractClickableNode
                // Looks up a value through d_2.a with t0_2.a as the key; any result that is not a
                // w0_2 stops here with an IllegalArgumentException whose message includes the
                // offending instance.
                val indication = androidx.compose.ui.node.d_2.a(node, t0_2.a) as p0_2
                if (indication !is w0_2) {
                    Preconditions.throwIllegalArgument(
                        "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: $indication"
                    )
                }
                val oldIndication = node.y
                val newIndication = indication as w0_2
                node.y = newIndication
                // The follow-up runs only when a previous value existed and the new one differs;
                // with no prior value, or with the same one, only the field is replaced.
                if (oldIndication != null && newIndication != oldIndication) {
                    val presses = node.A
                    // This block is skipped only when A is null and G is true; otherwise a
                    // non-null A is first passed to R1, then A is cleared and Y1 runs.
                    if (presses != null || !node.G) {
                        if (presses != null) {
                            node.R1(presses)
                        }
                        node.A = null
                        node.Y1()
                    }
                }
                return Unit
            }
            1 -> {
                val node = androidx.compose.ui.node.f_2.f(b as androidx.compose.foundation.text.input.internal.f_2)
                if (!node.s) {
                    androidx.compose.ui.node.z_2.a(node).j(node)
                }
                return Unit
            }
            2 -> {
                val thisObj = b as androidx.compose.material.f_2
                // Computes a 0..1 fraction of the current offset between two limits: with limits
                // mapping to 100 and 300 and an offset of 150, range is 200 and the fraction is
                // (150 - 100) / 200 = 0.25. A negative range works the same way, since the
                // division keeps its sign.
                val minLimit = thisObj.b().d(thisObj.f.value)
                val range = thisObj.b().d(thisObj.g.value) - minLimit
                val distance = Math.abs(range)

                var fraction: Float
                // A NaN or near-zero distance would make the division meaningless, so that case
                // reports 1.0 straight away.
                if (!java.lang.Float.isNaN(distance) && distance > 1.0E-6f) {
                    val offset = thisObj.h
                    // The offset reads as NaN until it is initialized, and reading it that early
                    // throws instead of producing a NaN fraction.
                    if (java.lang.Float.isNaN(offset.c())) {
                        throw IllegalStateException("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
                    }
                    fraction = (offset.c() - minLimit) / range
                    // Values within 1e-6 of either end snap to exactly 0 or 1, so callers
                    // comparing against the ends are not thrown off by float error.
                    if (fraction < 1.0E-6f) {
                        fraction = 0.0f
                    } else if (fraction > 0.999999f) {
                        fraction = 1.0f
                    }
                } else {
                    fraction = 1.0f
                }
                return fraction
            }
            3 -> {
                val thisObj = b as DownloadManager
                // Does nothing when no callback is set.
                thisObj.callback?.invoke()
                return Unit
            }
            4 -> {
                val thisObj = b as ShortsFeedFragment
                // A missing id is passed on as an empty string rather than skipping the call.
                return GestureModalUtils.create(thisObj.getShortsId() ?: "")
            }
            5 -> {
                val thisObj = b as ShortsViewModel
                // Retries until the state update is applied atomically.
                while (true) {
                    val old = thisObj.state.value
                    // Only the fourth boolean argument is set to true; the other arguments and the
                    // trailing mask are passed as given. If another writer changed the state
                    // between the read and compareAndSet, the copy is rebuilt from the fresh
                    // value, so that writer's change is not lost.
                    val merged = ShortsState.copy(old as ShortsState, false, false, false, true, false, false, false, 0.0f, false, false, null, false, 8175)
                    if (thisObj.state.compareAndSet(old, merged)) return Unit
                }
            }
            6 -> {
                val thisObj = b as FloatLiveFragment
                return LiveAdapter(thisObj.listener)
            }
            7 -> {
                val thisObj = b as AccountSettingFragment
                val analytics = thisObj.getAnalytics()
                val eventNames = ThirdPartyEvents.names
                // Only the cancel event is logged; nothing else changes on this path.
                analytics.logEvent("logout_cancel")
                return Unit
            }
            8 -> {
                val thisObj = b as PatternHolder
                // The pattern is produced through the lazy holder on first access; a null pattern
                // yields null instead of a Regex, and the Regex ignores case.
                val patternStr = (thisObj.pattern as LazyValue).getValue() as String?
                return patternStr?.toRegex(RegexOption.IGNORE_CASE)
            }
            9 -> {
                val thisObj = b as VodEpisodeLargeViewHolder
                return VodEpisodeAdapter(thisObj.listener)
            }
            10 -> {
                val thisObj = b as androidx.compose.material3.e0_2
                thisObj.dismiss()
                return Unit
            }
            11 -> {
                val thisObj = b as androidx.paging.compose.LazyPagingItems
                thisObj.f()
                return Unit
            }
            12 -> {
                val thisObj = b as WatchedVideosCallbacks
                thisObj.refresh()
                return Unit
            }
            13 -> {
                val thisObj = b as LazyListState
                val layoutInfo = thisObj.j()
                val visibleItemsInfo = layoutInfo.i()
                val lastVisibleItem = kotlin.collections.r_2.p0(visibleItemsInfo)
                // Returns true once the last element's index reaches f() minus 2: with f() = 10,
                // an index of 8 gives true and 7 gives false. An empty list counts as index 0,
                // which is true whenever f() is 2 or less.
                return (lastVisibleItem?.index ?: 0) >= layoutInfo.f() - 2
            }
            14 -> {
                val thisObj = b as ValbeNixFragment
                return thisObj.getBinding().playerView.getTrackSelector()
            }
            15 -> {
                val thisObj = b as ValbeNixPage
                return CollectionAdapter(null, thisObj.listener, 1)
            }
            16 -> {
                val thisObj = b as KidsSpacePageFragment
                return HomeClickListener(thisObj)
            }
            17 -> {
                // Forwards to the wrapped callback, discards whatever it returns and always
                // returns Unit.
                val thisObj = b as Function0
                thisObj.invoke()
                return Unit
            }
            18 -> {
                val thisObj = b as WatchedVideosViewModel
                thisObj.reload()
                return Unit
            }
            19 -> {
                val thisObj = b as DependencyScope
                val context = androidx.compose.ui.graphics.j1_2.h(thisObj)
                val builder = CacheConfig.Builder(context)
                // The cache config is built from the context resolved out of the dependency scope,
                // with sizeFraction fixed at 0.25.
                builder.sizeFraction = 0.25
                return builder.build()
            }
            20 -> {
                val thisObj = b as Slider
                val defaultIndex = Slider.DEFAULT_INDEX
                val txtLive = thisObj.getBinding().txtLive
                // The live label is made visible before that same view is returned.
                Utils.show(txtLive)
                return thisObj.getBinding().txtLive
            }
            21 -> {
                val thisObj = b as TagsOfTagByIdViewHolder
                val context = (thisObj.binding.container as FrameLayout).context
                val layoutManager = FlexboxLayoutManager(context, 0)
                layoutManager.i1(1)
                layoutManager.h1(1)
                // r is reset to 0, and w0() is called only when r was not already 0, so a manager
                // whose r is already 0 gets no extra call.
                if (layoutManager.r != 0) {
                    layoutManager.r = 0
                    layoutManager.w0()
                }
                layoutManager.g1(0)
                return layoutManager
            }
            else -> {
                val descriptor = b as GeneratedDescriptor
                // Any selector outside 0..21 lands here; a descriptor without a generated
                // serializer yields the shared empty array instead of null.
                return descriptor.generatedSerializer?.childSerializers() ?: SerializerArrays.EMPTY
            }
        }
    }
}
