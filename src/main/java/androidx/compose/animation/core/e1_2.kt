/*
 * Lets one Function0 object stand for many different no-argument callbacks: e1_2 stores a receiver
 * and an integer case number, and invoke picks a branch by that number. Each branch casts the
 * receiver to the type it needs and then either causes a side effect and returns Unit, or builds
 * and returns a value such as an adapter, a regex, a Boolean or an offset. The caller must pair
 * each kind with a receiver of the matching type, or the cast throws ClassCastException. Any kind
 * not listed, including negatives and numbers above 25, builds a serial descriptor named
 * kotlin.Unit of object kind from a UnitDescriptorSource receiver.
 */
package androidx.compose.animation.core

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import ads.AdsCallbacksAdapter
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.s1_2
import androidx.compose.material.h2_2
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.ConcatAdapter
import co.cytadex.base.BaseFragment
import co.cytadex.general.tools.setupPasswordField
import co.cytadex.general.utils.DialogBottomSheetTheme
import co.cytadex.player.models.Selector
import co.cytadex.player.playback.PlayerSurface
import co.cytadex.product.presentation.fragments.actors.ActorFragment
import co.cytadex.shorts.presentation.ShortsViewModel
import co.cytadex.slider.Slider
import co.cytadex.television.presentation.fragments.episodebytag.WellaLioFragment
import co.cytadex.television.presentation.fragments.episodebytag.ReloadEpisodesAction
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import conductor.ConductorViewHolder
import editorial.adapter.AdsCallbacks
import app.collection.episode.EpisodeAdapter
import ui.extensions.show2 as show
import kotlin.jvm.functions.Function0
import geometry.Offset
import io.ktor.http.Url
import valbenix.ValbeNixAdapter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import net.jalvatec.R
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordFragment
import net.jalvatec.features.editorialadapter.adapter.watchedvideos.WatchedVideosViewHolder
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionBottomSheet
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import net.jalvatec.features.kid.home.fragments.KidsHomePagerFragment
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.newplayer.presentation.download.DownloadPlayerFragment
import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment
import app.paging.PagingAdapter
import patterns.PatternHolder
import symevio.QualityBottomSheet
import serializers.UnitDescriptorSource
import co.cytadex.base.ViewType
import watched.WatchedVideosCallback

/**
 * Both fields are fixed at construction; invoke reads them on every call, so one instance always
 * runs the same branch.
 */
class e1_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0 {
    /**
     * The opt-in is needed because the fallback branch calls buildSerialDescriptor, which carries
     * the InternalSerializationApi marker.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? =
        when (kind) {
            25 -> {
                // Shows the main logo and returns that same view, so the caller gets the view
                // after it was made visible.
                val target = target as Slider
                val imgLogoMain = target.binding.imgLogoMain
                show(imgLogoMain)
                target.binding.imgLogoMain
            }

            24 -> {
                // The wrapped function's own result is dropped; this case returns Unit whatever it
                // produced.
                val target = target as Function0
                target.invoke()
                Unit
            }

            23 -> {
                val target = target as WatchedVideosViewHolder
                // A constructor call, so each invoke yields a new callback instance around the
                // holder's current listener.
                WatchedVideosCallback(target.listener)
            }

            22 -> {
                val target = target as VodPlayerFragment
                // The click is logged before the seek is recorded, and the seek uses the playback
                // position read at this moment.
                target.analytics.logEvent("seekbar_click")
                m1_2.trackSeek(target, target.playbackState.position)
                Unit
            }

            21 -> {
                val target = target as DownloadPlayerFragment
                // Case 3 resets the back-press state through the same BaseFragment helper, for an
                // actor fragment.
                BaseFragment.resetBackPressState(target)
                Unit
            }

            20 -> {
                val target = target as KidsSearchFragment
                PagingAdapter(s1_2(target, 15))
            }

            19 -> {
                val target = target as KidsHomePagerFragment
                // Adapters are joined in this display order: shimmer placeholder, the state
                // holder's current value, banner, then the collection; the two value properties
                // are read when this runs, not when the fragment was built.
                ConcatAdapter(
                    target.shimmerAdapter,
                    target.stateHolder.value,
                    target.bannerAdapter,
                    target.collectionState.value,
                )
            }

            18 -> {
                val target = target as KidsAllInformationFragment
                ValbeNixAdapter(
                    target.collectionObserver,
                    target.retryAction,
                )
            }

            17 -> {
                val target = target as ValbeNixFragment
                val qualityList: List<Selector<Int>> = target.trackSelectors
                val bundle = Bundle()
                // The list is copied into an ArrayList because putParcelableArrayList takes that
                // type rather than any List.
                bundle.putParcelableArrayList("BOTTOM_SHEET_QUALITY_LIST_KEY", ArrayList(qualityList))
                val qualityBottomSheet = QualityBottomSheet(DialogBottomSheetTheme.PRIMARY)
                qualityBottomSheet.arguments = bundle
                // The sheet is shown with no tag on the parent fragment manager, the same manager
                // the listener below is registered on.
                qualityBottomSheet.show(target.parentFragmentManager, null)
                // Tied to the view lifecycle owner, so the listener is removed when the view is
                // destroyed; registering again under the same request key replaces the earlier
                // listener.
                target.parentFragmentManager.setFragmentResultListener(
                    "BOTTOM_SHEET_QUALITY_ONCLICK",
                    target.viewLifecycleOwner,
                    FragmentResultListener { _, result ->
                        val track = result.getInt("BOTTOM_SHEET_QUALITY_CHOICE_KEY")
                        target.setVideoTrack(track)
                    },
                )
                // The analytics event is logged right after the sheet is requested, not after a
                // track is chosen.
                target.analytics.logEvent("player_setting_click")
                Unit
            }

            16 -> {
                val target = target as VodByFilterFragment
                // With isolateViewTypes false both adapters share one view type space, so they
                // must not reuse the same type id for different layouts.
                ConcatAdapter(
                    ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                    target.vodAdapter.value,
                    target.errorDisplay.value,
                )
            }

            15 -> {
                val target = target as SpacePageFragment
                // Display order is space content, title, paged items, then the load-state footer,
                // which is read from its value when this runs.
                ConcatAdapter(
                    target.spaceAdapter,
                    target.titleHolder,
                    target.pagingAdapter,
                    target.loadStateAdapter.value,
                )
            }

            14 -> {
                val target = target as HomeSpaceFragment
                PagingAdapter(target.gridSpanHolder)
            }

            13 -> {
                val target = target as HomeFragment
                val presenter = target.pagingAdapter.e.h
                // The paging logger's debug check; its result is not used.
                if (Build.ID != null) {
                    Log.isLoggable("Paging", Log.DEBUG)
                }
                presenter.c.b()
                Unit
            }

            12 -> {
                val target = target as CollectionBottomSheet
                // The kid view type picks the black and dark gray pair; any other view type picks
                // the white and light gray pair.
                val colors =
                    if (target.viewType ==
                        ViewType.KID
                    ) {
                        Pair(Color.BLACK, Color.DKGRAY)
                    } else {
                        Pair(Color.WHITE, Color.LTGRAY)
                    }

                // Only the first color reaches the adapter; the second is discarded by the
                // destructuring.
                val (primary, _) = colors
                EpisodeAdapter(
                    target.viewCallback,
                    primary,
                )
            }

            11 -> {
                val target = target as SetPasswordFragment
                // The flag is flipped first so that the icon and the field setup below both use
                // the new value: after a flip to true the eye icon is chosen, otherwise the no-eye
                // icon.
                target.isLayoutReady = !target.isLayoutReady
                val image =
                    if (target.isLayoutReady) {
                        R.drawable.ic_eye_5_8pp
                    } else {
                        R.drawable.ic_no_eye_5_8pp
                    }
                // binding!! throws NullPointerException if this runs after the view binding has
                // been cleared.
                setupPasswordField(target.binding!!.passwordField, image, target.isLayoutReady, 0)
                Unit
            }

            10 -> {
                val target = target as Url
                Url.`$r8$lambda$m3UWXikpR1DVjaI68W85G6bZkaM`(target)
            }

            9 -> {
                val target = target as AdsCallbacks
                AdsCallbacksAdapter(target)
            }

            8 -> {
                val target = target as PatternHolder
                val pattern = target.pattern
                // A null pattern yields null instead of a regex; otherwise a new case-insensitive
                // Regex is compiled on each call, and an invalid pattern throws
                // PatternSyntaxException.
                if (pattern != null) Regex(pattern, RegexOption.IGNORE_CASE) else null
            }

            7 -> {
                val target = target as ConductorViewHolder
                // When no listener is set, nothing is called and Unit is still returned.
                target.listener?.notifyListener()
                Unit
            }

            6 -> {
                val target = target as AnalyticsConfigProvider
                // The timeout value is returned as Any, so an Int result is boxed.
                target.sessionTimeoutMinutes
            }

            5 -> {
                val target = target as WellaLioFragment
                PagingAdapter(
                    ReloadEpisodesAction(target),
                )
            }

            4 -> {
                val target = target as ShortsViewModel
                // True only when the shared player is on the shorts surface and its owner is this
                // very view model; === compares identity, so a different but equal owner gives
                // false.
                target.exoManager.currentSurface === PlayerSurface.SHORTS && target.exoManager.owner === target
            }

            3 -> {
                val target = target as ActorFragment
                BaseFragment.resetBackPressState(target)
                Unit
            }

            2 -> {
                val target = target as h2_2
                target.c()
                Unit
            }

            1 -> {
                val target = target as MagnifierNode
                val coordinates = target.A.value
                // Without coordinates the Offset is built from the fixed literal instead of a
                // computed position.
                Offset(if (coordinates != null) coordinates.Y(0L) else 9205357640488583168L)
            }

            0 -> {
                val target = target as j_2
                target.f = false
                Unit
            }

            else ->
                buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    builder = androidx.compose.foundation.lazy.j_2(target as UnitDescriptorSource, 17),
                )
        }
}
