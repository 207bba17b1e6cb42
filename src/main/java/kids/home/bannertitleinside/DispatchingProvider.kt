/*
 * Returns a value or runs a side effect for one of many unrelated callers, chosen by id, so one
 * function type can serve them all. Each branch casts target to the type its id expects; a wrong
 * pairing throws ClassCastException. Branches that only act return Unit, others build objects such
 * as adapters, caches, animators, holders or a SQLiteOpenHelper. Any id outside 0 to 19 falls
 * through to the database-helper branch.
 */
package kids.home.bannertitleinside

import ui.extensions.show2 as show
import android.animation.ValueAnimator
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.q1_2
import androidx.compose.runtime.State
import androidx.recyclerview.widget.ConcatAdapter
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.filter.parcel.FilterItemMapper
import co.cytadex.filter.presentation.FilterFragment
import co.cytadex.floatplayer.ui.doubletap.SecondsView
import co.cytadex.player.ui.AnimationUpdateHandler
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import co.cytadex.television.search.presentation.SearchFragment
import coil.util.o_2
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import net.jalvatec.R
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheet
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragment
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.spacepage.SpacePageFragment
import net.jalvatec.features.kid.collection.fragments.KidsAllInformationFragment
import net.jalvatec.features.kid.home.KidsHomeListener
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kid.search.KidsSearchFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import okio.Path.Companion.toOkioPath
import otp.OtpTimerHolder
import state.holderOf

class DispatchingProvider(val target: Any?, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> BannerTitleInsideAdapter(target as KidsHomeListener)
            1 -> (target as q1_2).o.d.k().toFloat()
            // Returns a Boolean: true while the state's numeric value is below 1, for example 0.5
            // gives true and 1.0 gives false.
            2 -> ((target as State).value as Number).toFloat() < 1f
            3 -> {
                (target as ProductFragment).onActionClicked()
                Unit
            }
            4 -> {
                (target as AnalyticsTracker).trackEvent("similar_products_reach")
                Unit
            }
            5 -> {
                (target as FloatEpisodeFragment).closeFragment()
                Unit
            }
            6 -> {
                val t = target as SearchFragment
                t.getViewModel().clearRecentSearches()
                t.getAnalytics().trackEvent("clear_recent_searches")
                Unit
            }
            7 -> {
                // Creates the shared image disk cache at most once: under the lock on o_2 the
                // first caller builds it and stores it in o_2.b, and later callers get that same
                // instance.
                val builder = target as coil.d_2.a_2
                val context = builder.a
                synchronized(o_2) {
                    var diskCache = o_2.b
                    if (diskCache == null) {
                        val diskCacheBuilder = coil.disk.a_2.a_3()
                        // Throws when the context has no cache directory; otherwise the directory
                        // is created if needed and the cache lives in its image_cache subfolder.
                        val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                        cacheDir.mkdirs()
                        diskCacheBuilder.a = cacheDir.resolve("image_cache").toOkioPath()
                        diskCache = diskCacheBuilder.a()
                        o_2.b = diskCache
                    }
                    diskCache
                }
            }
            8 -> {
                // Returns the context's cache directory, creating it first, or throws when there
                // is none.
                val cacheDir = (target as Context).cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            9 -> GBNetworkDispatcherOkHttp.a(target as GBNetworkDispatcherOkHttp)
            10 -> {
                val secondsView = target as SecondsView
                // Runs from 0 to 1 over a fifth of the view's cycle, so a cycleDuration of 1000
                // gives 200 ms; start, update and end listeners are added in that order.
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(secondsView.cycleDuration / 5)
                animator.addListener(SecondsView.StartListener(secondsView))
                animator.addUpdateListener(AnimationUpdateHandler(secondsView, 1))
                animator.addListener(SecondsView.EndListener(secondsView))
                animator
            }
            11 -> {
                val t = target as OtpBottomSheet
                (t.binding!! as OtpTimerHolder).timerView.stop()
                t.submitOtpCode()
                t.getAnalytics().trackEvent("enter_otp")
                Unit
            }
            12 -> {
                val phone = (target as PasswordFragment).requireArguments().getString("phone")
                // A missing phone argument becomes an empty string, so the holder never contains
                // null.
                holderOf(phone ?: "")
            }
            13 -> {
                val t = target as HomeViewModel
                // Marks the screen as refreshing and clears bannerAdsRequested before fetchHome is
                // called.
                t.isRefreshing.value = true
                t.bannerAdsRequested = false
                t.fetchHome()
                Unit
            }
            14 -> {
                val t = target as HomeSpaceFragment
                val bundle = Bundle()
                // Passes an empty selection, so the filter sheet opens with no filters chosen.
                val list = FilterItemMapper.toParcelables(emptyList())
                bundle.putParcelableArrayList("SELECT_FILTER", ArrayList(list))
                val fragment = FilterFragment()
                fragment.arguments = bundle
                fragment.show(t.requireActivity().supportFragmentManager, null)
                t.getAnalytics().trackEvent("filter_attempt")
                Unit
            }
            15 -> {
                val t = target as SpacePageFragment
                // Prefers the SPACE_NAME_EN argument, then getSpaceTitle(), then an empty string.
                val spaceName = t.requireArguments().getString("SPACE_NAME_EN") ?: t.getSpaceTitle() ?: ""
                holderOf(spaceName)
            }
            16 -> {
                val t = target as KidsAllInformationFragment
                // ConcatAdapter shows its adapters in the order given: header, items, loading,
                // empty state, then the adapter from getLayoutState().
                ConcatAdapter(
                    t.headerAdapter.value,
                    t.itemAdapter.value,
                    t.loadingAdapter.value,
                    t.emptyStateAdapter.value,
                    t.getLayoutState(),
                )
            }
            17 -> {
                val t = target as KidsSpaceFragment
                d_2.t(t).b(R.id.kids_search_fragment, null, null)
                t.getAnalytics().trackEvent("kids_search")
                Unit
            }
            18 -> {
                (target as KidsSearchFragment).getViewModel().reload()
                Unit
            }
            // Returns new player callbacks bound to the given channels fragment.
            19 -> KidsChannelsFragment.PlayerCallbacks(target as KidsChannelsFragment)
            else -> {
                // Builds a SQLiteOpenHelper from the target's context, name and callback with a
                // fresh reference holder set to null, and applies the target's write-ahead logging
                // flag.
                val t = target as FrameworkSQLiteOpenHelper
                val context = t.a
                val name = t.b
                val dbRef = FrameworkSQLiteOpenHelper.a_2()
                dbRef.a = null
                val callback = t.c
                val helper: SQLiteOpenHelper = FrameworkSQLiteOpenHelper.OpenHelper(context, name, dbRef, callback)
                helper.setWriteAheadLoggingEnabled(t.e)
                helper
            }
        }
    }
}
