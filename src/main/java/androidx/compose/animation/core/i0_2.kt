/*
 * Wraps a captured object b and an action code a in one no-argument function; invoke casts b to
 * the type that code expects and runs that action, such as building adapters or injection
 * parameters, forming an error message, toggling state, showing an exit toast, or decoding a GIF
 * into an animated drawable for Coil. Codes 0 through 21 each have their own branch, and any other
 * code builds a KidsVideoAdapter. A wrong type for b fails with ClassCastException at the cast.
 */
package androidx.compose.animation.core

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Movie
import android.os.Parcelable
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.pager.PagerState
import co.cytadex.base.BaseActivity
import co.cytadex.floatplayer.ui.doubletap.SecondsView
import co.cytadex.product.presentation.fragments.product.ProductFragment
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveFragment
import co.cytadex.television.presentation.fragments.channelarchive.DateSelectedListener
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import coil.size.Scale
import coil.transform.PixelOpacity
import com.google.android.gms.internal.gtm.e5_2
import customtoast.ColoredToast
import ui.episodes.EpisodeAdapter
import gifdrawable.GifMovieDrawable
import httpcache.CachedResponse
import injectionparams.InjectionParameters
import app.kids.episode.KidsEpisodeAdapter
import kidsvideos.KidsVideoAdapter
import kidsvideos.KidsVideoViewHolder
import navigationmapping.toParcelableList
import net.jalvatec.R
import net.jalvatec.features.home.homemain.HomeFragment
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.home.vodbyfilter.VodByFilterFragment
import net.jalvatec.features.kid.home.adapter.episode.large.EpisodeLargeViewHolder
import net.jalvatec.features.kids.space.KidsChannelsFragment
import parsing.ParserState
import rescompat.ResourceColors
import saman.zamani.persiandate.PersianDate
import secondsanimation.SecondsUpdateListener
import streams.StreamBuffers

class i0_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    override fun invoke(): Any? = when (a) {
        21 -> okhttp3.c_2.b_2.a((b as CachedResponse).headers)

        20 -> "Unexpected end of input: yet to parse " + (b as ParserState).remainingInput()
        // Throws NullPointerException when binding is null at call time.
        19 -> (b as KidsChannelsFragment).binding!!
        // Missing arguments or a missing key yield an empty list, so the holder always receives
        // exactly one list element.
        18 -> { val models = (b as VodByFilterFragment).f?.getParcelableArrayList<Parcelable>("navigationModel"); org.koin.core.parameter.ParametersHolder(arrayListOf<Any?>(if (models != null) models.toParcelableList() else emptyList<Any>()), 2) }
        // Passes null when the fragment has no arguments or no page name.
        17 -> InjectionParameters.of((b as FloatLiveEventFragment).f?.getString("INTENT_KEY_PAGE_NAME"))
        16 -> { (b as HomeFragment).getViewModel().refresh(); Unit }
        // For example, a date in year 1400 while the current year is 1402 gives max 1402 minus 11,
        // so 1391 goes to n1_2.
        15 -> androidx.compose.runtime.n1_2(maxOf((b as PersianDate).shYear, PersianDate().shYear) - 11)
        // E is cleared before W, U and n_2.a run, so each of them sees it as null; the branch
        // always returns true.
        14 -> { val node = b as androidx.compose.foundation.text.modifiers.b_2; node.E = null; androidx.compose.ui.node.f_2.f(node).W(); androidx.compose.ui.node.f_2.f(node).U(); androidx.compose.ui.node.n_2.a(node); true }
        // Integer division gives a fifth of the duration, so 750 becomes 150; the listeners attach
        // in start, update, end order.
        13 -> { val view = b as SecondsView; ValueAnimator.ofFloat(0f, 1f).setDuration((view.animationDuration / 5).toLong())!!.apply { addListener(SecondsView.CycleStartListener(view)); addUpdateListener(SecondsUpdateListener(view)); addListener(SecondsView.CycleEndListener(view)) } }
        12 -> { val h = b as EpisodeLargeViewHolder; h.listener.let(::KidsEpisodeAdapter) }
        11 -> {
            val decoder = b as coil.decode.l_2
            val source = decoder.a
            val options = decoder.b
            // use closes the buffered stream even when decoding throws.
            val movie: Movie? = StreamBuffers.buffer(coil.decode.j_2(source.m())).use { Movie.decodeStream(it.inputStream()) }
            // A null movie or one with zero or negative size is rejected before any drawable is
            // built.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            // RGB_565 is chosen only for an opaque movie when options.g is set; otherwise
            // ARGB_8888 replaces options.b whenever c_2.a accepts it.
            val config = if (movie.isOpaque && options.g) Bitmap.Config.RGB_565
                else if (coil.util.c_2.a(options.b)) Bitmap.Config.ARGB_8888 else options.b
            val scale: Scale = options.e
            val parameters = options.l
            val drawable = GifMovieDrawable(movie, config, scale)
            val entries = parameters.a
            val repeatCountEntry = entries["coil#repeat_count"]
            // With no repeat count parameter, -1 is passed.
            drawable.setRepeatCount(repeatCountEntry?.value as Int? ?: -1)
            val startCallbackEntry = entries["coil#animation_start_callback"]
            val endCallbackEntry = entries["coil#animation_end_callback"]
            val onStart = startCallbackEntry?.value as (() -> Unit)?
            val onEnd = endCallbackEntry?.value as (() -> Unit)?
            if (onStart != null || onEnd != null) drawable.registerAnimationCallback(object : androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: android.graphics.drawable.Drawable?) { onStart?.invoke() }
                override fun onAnimationEnd(drawable: android.graphics.drawable.Drawable?) { onEnd?.invoke() }
            })
            val transformationEntry = entries["coil#animated_transformation"]
            drawable.setAnimatedTransformation(transformationEntry?.value as coil.transform.AnimatedTransformation?)
            // Invalidates after the transformation is set, so the next draw uses it.
            drawable.invalidateSelf()
            coil.decode.c_2(drawable, false)
        }
        10 -> { val f = b as FloatEpisodeFragment; f.episodeListener.let(::EpisodeAdapter) }
        9 -> { val f = b as BaseChannelArchiveFragment; val s = f.getViewModel().getAppVersion(); e5_2.a(e5_2(f.n0()), s, DateSelectedListener(f), 2); Unit }
        8 -> { (b as AnalyticsTracker).logEvent("credits_reach"); Unit }
        7 -> { (b as ProductFragment).postNavigate(R.id.ProductFragment, R.id.action_productFragment_to_favoriteVideosFragment, null); Unit }
        // True only when the state's number is exactly zero.
        6 -> ((b as androidx.compose.runtime.State<*>).value as Number).toFloat() == 0f
        5 -> { val activity = b as BaseActivity; val s = activity.getString(R.string.application_exit); ColoredToast.make(activity.applicationContext, s, ResourceColors.getColor(R.color.black, activity.resources), ResourceColors.getColor(R.color.white, activity.resources)).show(); Unit }
        // Flips the Boolean held in state j.
        4 -> { val u = b as androidx.compose.material.ripple.a_2; val state = u.j; state.value = !(state.value as Boolean); Unit }
        3 -> { (b as androidx.compose.foundation.text.input.internal.f_2).v.f(); true }
        2 -> (b as PagerState).n()
        1 -> (b as ScrollableNode).n
        // This is the same g1_2.h read that h0_2 uses as the duration scale.
        0 -> g1_2.h((b as kotlinx.coroutines.CoroutineScope).coroutineContext)
        else -> { val holder = b as KidsVideoViewHolder; KidsVideoAdapter(holder.listener) }
    }
}
