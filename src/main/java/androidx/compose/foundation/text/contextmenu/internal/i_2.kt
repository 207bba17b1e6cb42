/*
 * Packs nineteen unrelated one-argument callbacks behind one Function1, with caseIndex choosing
 * the body in invoke and captured holding the one value that body closes over. p1 is the
 * callback's argument, cast per case; cases 0, 15 and 16 do not read it. Some bodies return Unit
 * after changing a fragment, view, controller or config object, while others return a Boolean, a
 * String or the called code's result. A captured value or argument of the wrong type, or a null
 * where a non-null type is cast, makes that case throw.
 */
package androidx.compose.foundation.text.contextmenu.internal

import adviews.releaseAdView
import ads.AdBannerController
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.animation.core.m1_2
import androidx.compose.foundation.lazy.layout.s0_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.i1_2
import androidx.compose.ui.layout.z0_2
import banner.Banner
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.base.createDeepLink
import co.cytadex.shorts.presentation.ShortsFeedFragment
import com.sdk.growthbook.model.EvalSnapshot
import com.sdk.growthbook.model.GBContext
import com.jalvatec.kmp.analytics.thirdparty.sendBannerClickEvent
import io.ktor.http.auth.HeaderValueEncoding
import kotlin.Pair
import kotlinx.datetime.internal.format.OptionalFormatStructure
import linkutils.openLink
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.newplayer.qualityBottomSheet.model.UiSelector
import network.OkHttpClientFactory
import app.player.settings.QualityBottomSheet
import co.cytadex.base.ROUTE

/**
 * Single-argument lambda bodies; [caseIndex] selects the body, [captured] is its captured value.
 */
@Suppress("UNCHECKED_CAST")
class i_2(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the case-9 instance, storing encoding as captured so the header-parameter body can
     * switch on it.
     */
    constructor(header: mu.a_2.a_3, encoding: HeaderValueEncoding) : this(encoding, 9)

    override fun invoke(p1: Any?): Any? {
        // Cases match caseIndex exactly; anything outside 0 to 17 runs the final else body.
        when (caseIndex) {
            0 -> {
                val state = captured as f_2
                val observer = state.e
                // observer.h_3 is reassigned first, so the returned s0_2 for state is built after
                // that write.
                observer.h_3 = androidx.compose.runtime.snapshots.h.a_2.d(observer.d)
                return s0_2(state, 2)
            }
            1 -> {
                val compositionLocal = captured as c1_2
                // Returns true when the b value of p1 equals the captured value under ==, and
                // false otherwise.
                return (p1 as i1_2).b == compositionLocal
            }
            2 -> {
                val database = captured as androidx.room.m_2
                // A null or differently typed p1 makes the cast throw before database.g is
                // written.
                database.g = p1 as x6.a_2
                return Unit
            }
            3 -> {
                val sheet = captured as QualityBottomSheet
                val selector = p1 as UiSelector
                // The selector is placed under BOTTOM_SHEET_QUALITY_ONCLICK_KEY and handed on with
                // the name BOTTOM_SHEET_QUALITY_ONCLICK, so any reader must use both strings
                // exactly.
                val bundle: Bundle = n2.b_2.a(Pair("BOTTOM_SHEET_QUALITY_ONCLICK_KEY", selector))
                sheet.H().e0(bundle, "BOTTOM_SHEET_QUALITY_ONCLICK")
                // sheet.u0 runs only after the bundle has been handed to sheet.H().e0.
                sheet.u0()
                return Unit
            }
            4 -> {
                val fragment = captured as ShortsFeedFragment
                val tagId = p1 as String
                // navigateTo receives the string form of a deep link built from ROUTE_TAG_BY_ID
                // and the tag id.
                fragment.navigateTo(createDeepLink(ROUTE.ROUTE_TAG_BY_ID, tagId, false, 6).toString())
                return Unit
            }
            5 -> {
                return GBContext.c(captured as Map<*, *>, p1 as EvalSnapshot)
            }
            6 -> {
                (captured as e1_2).d(p1 as Int)
                return Unit
            }
            7 -> {
                val navigator = captured as j6.i_2
                val destination = p1 as g6.z_2
                // Returns true only when navigator.l has no key equal to destination.b.e, so a
                // destination already present gives false.
                return !navigator.l.containsKey(destination.b.e)
            }
            8 -> {
                val structure = captured as OptionalFormatStructure
                // Each entry of structure.c is applied to p1 in that collection's iteration order,
                // with the entry's b value as the second argument.
                for (field in structure.c) {
                    field.a.c(p1, field.b)
                }
                return Unit
            }
            9 -> {
                val encoding = captured as HeaderValueEncoding
                val param = p1 as lu.h
                val builder = StringBuilder().append(param.a).append('=')
                var value = param.b
                // The branch follows the ordinal, which is the declaration order of
                // HeaderValueEncoding. Reordering its constants changes which branch runs, and an
                // ordinal above 2 throws NoWhenBranchMatchedException.
                when (encoding.ordinal) {
                    0 -> {
                        // Ordinal 0 applies lu.i_2.b only when lu.i_2.a returns true for the
                        // value. Ordinal 1 always applies it, and ordinal 2 uses lu.b_2.e with
                        // false instead.
                        if (lu.i_2.a(value)) {
                            value = lu.i_2.b(value)
                        }
                    }
                    1 -> value = lu.i_2.b(value)
                    2 -> value = lu.b_2.e(value, false)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The result is the name, then '=', then the processed value. For example, name
                // charset with an unchanged value utf-8 gives charset=utf-8.
                return builder.append(value).toString()
            }
            10 -> {
                val fragment = captured as HomeFragment
                val isLoading = p1 as Boolean
                // binding!! throws a NullPointerException when binding is null, so this callback
                // must only run while the binding is set.
                val progressView: View = fragment.binding!!.progressView
                // isLoading true makes the progress view visible. False sets it to GONE, which
                // also takes it out of layout.
                progressView.visibility = if (!isLoading) View.GONE else View.VISIBLE
                return Unit
            }
            11 -> {
                val banners = captured as yy.b_2<*>
                val banner = p1 as Banner
                val id = banner.id
                // Returns the banner's own id when it is non-null, else its index as text, so an
                // id-less banner at index 2 gives "2". indexOf returns the first equal element, so
                // equal id-less banners share a key, and a banner not in the list gives "-1".
                return id ?: banners.indexOf(banner).toString()
            }
            12 -> {
                val fragment = captured as FloatLiveEventFragment
                val url = p1 as String
                // Only the empty string returns false without opening anything. Any other text,
                // even blank, goes to openLink and returns true.
                return if (url.length == 0) {
                    false
                } else {
                    openLink(fragment, url)
                    true
                }
            }
            13 -> {
                val fragment = captured as ValbeNixFragment
                val isLoading = p1 as Boolean
                // The value is inverted, so isLoading true passes false.
                m1_2.trackPauseResumeClicked(fragment, !isLoading)
                return Unit
            }
            14 -> {
                val fragment = captured as KidsSpaceFragment
                val banner = p1 as Banner
                // onBannerClick runs with the banner's action before the analytics event is sent.
                fragment.onBannerClick(banner.action)
                val analytics = fragment.analytics
                val id = banner.id
                val bannerId = id?.toString()
                val title = banner.title
                val tracking = banner.tracking
                val source = tracking?.source
                // The id is sent as text or null. Medium, source and campaign are all null when
                // banner.tracking is null, and the second argument is always null.
                sendBannerClickEvent(
                    analytics,
                    null,
                    tracking?.medium,
                    bannerId,
                    title,
                    source,
                    tracking?.campaign
                )
                return Unit
            }
            15 -> {
                val controller = captured as AdBannerController
                val bannerView: AdvertisementBannerView? = controller.bannerView
                // The view is released, emptied of children and has its listener cleared only when
                // controller.bannerView is non-null.
                if (bannerView != null) {
                    releaseAdView(bannerView)
                    bannerView.removeAllViews()
                    bannerView.listener = null
                }
                // isShowing becomes false before onClosed runs, so the callback sees the closed
                // state. Both steps happen even without a banner view, and a null onClosed is
                // skipped.
                controller.isShowing = false
                controller.onClosed?.invoke()
                return Unit
            }
            16 -> {
                val action = captured as Function0<*>
                // Runs the captured action and returns whatever it returns.
                return action.invoke()
            }
            17 -> {
                val context = captured as Context
                val engineConfig = p1 as io.ktor.client.engine.okhttp.b_2
                // Each call creates a new client for the captured context and assigns it to
                // engineConfig.b, replacing any earlier value.
                engineConfig.b = OkHttpClientFactory.create(context)
                return Unit
            }
            else -> {
                val placeable = captured as z0_2
                // p1 and the captured placeable go to z0_2.a_2.z together with two zero arguments.
                z0_2.a_2.z(p1 as z0_2.a_2, placeable, 0, 0)
                return Unit
            }
        }
    }
}
