/*
 * A Function0 that, depending on kind, either builds a value from target or runs an action on
 * target and returns Unit. The value-building kinds create adapters, an input method manager, a
 * dimension, a parsed deep-link pattern, a saved-state bundle, a click callback or an image
 * wrapper. The action kinds log analytics, skip playback past an intro range, reload a kids screen
 * or enter fullscreen. Each kind casts target to its own type, so a mismatched target throws.
 * Nothing is cached here, so each call does its work again.
 */
package app.editorial.adapter

import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.m1_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.internal.p_2
import androidx.compose.material.f0_2
import androidx.compose.material.i0_2
import app.editorial.bannercircle.BannerCircleAdapter
import app.editorial.bannercircle.BannerCircleDiffCallback
import app.editorial.bannercircle.BannerCircleRowViewHolder
import bundle.BundleBuilder
import co.cytadex.floatplayer.ui.FloatPlayerFragment
import co.cytadex.player.ui.utils.PlayerWindowUtils
import co.cytadex.slider.Slider
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.logPlayPauseToggle
import deeplink.DeepLinkPattern
import kotlin.jvm.functions.Function0
import holders.StateHolder
import imaging.ImageTypedVersion
import kotlin.collections.z_2
import net.jalvatec.R
import net.jalvatec.features.editorialadapter.adapter.banner.large.BannerLargeViewHolder
import net.jalvatec.features.home.homespace.HomeSpaceFragment
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.home.liveevent.`BaseLiveEventFragment$onClickHomeAdapter$2$1`
import net.jalvatec.features.kid.collection.ValbeNixFragment
import net.jalvatec.features.kid.home.KidsSpaceFragment
import net.jalvatec.features.kids.space.KidsChannelsFragment
import net.jalvatec.features.kids.space.KidsSpacePageFragment
import statesaving.StateSaver
import ui.extensions.show2 as show

class LazyFactory
(
    val target  : Any,

    val kind    : Int,
) : Function0
{

    override fun invoke(): Any? = when (kind)
    {
        0 -> BannerAdapter((target as BannerLargeViewHolder).listener)
        1 -> {
            // The system service is looked up through the context of the target's a field. A null
            // result makes the non-null cast throw.
            val systemService = (target as p_2).a.context.getSystemService("input_method")
            systemService as InputMethodManager
        }
        2 -> (target as i0_2).a().h1(f0_2.b)
        3 -> {
            val fragment = target as FloatPlayerFragment
            val tracker = fragment.analyticsTracker()
            val manager = fragment.exoManager
            // Logs the negation of the current playing state, so a player that is playing logs
            // false.
            tracker.logPlayPauseToggle(!manager.isPlaying())
            Unit
        }
        4 -> (target as LazyListState).i.b()
        5 -> {
            val tracker = target as AnalyticsTracker
            tracker.logEvent("caption_click")
            Unit
        }
        // Reads the holder's current value each time invoke runs.
        6 -> (target as StateHolder).current.value
        7 -> {
            val listener = (target as BannerCircleRowViewHolder).onItemClick
            val diffCallback = BannerCircleDiffCallback()
            val adapter = BannerCircleAdapter(diffCallback)
            // The listener is read from the holder at invoke time and set on the adapter after it
            // is constructed.
            adapter.onItemClick = listener
            adapter
        }
        8 -> {
            // Stays null when there is no pattern or when the pattern has no fragment. Otherwise
            // it becomes the argument list filled by buildRegex paired with the regex text.
            var result: Pair<ArrayList<String>, String>? = null
            val uriPattern = (target as DeepLinkPattern).uriPattern
            if (uriPattern != null)
            {
                val uri = Uri.parse(uriPattern)
                if (uri.fragment != null)
                {
                    val arguments = ArrayList<String>()
                    val fragment = Uri.parse(uriPattern).fragment
                    val regex = StringBuilder()
                    // The non-null assertion holds because the same string was just checked to
                    // have a fragment.
                    DeepLinkPattern.buildRegex(fragment!!, arguments, regex)
                    result = Pair(arguments, regex.toString())
                }
            }
            result
        }
        9 -> {
            val resources = (target as HomeSpaceFragment).resources
            // getDimension returns the value already converted to pixels.
            resources.getDimension(R.dimen._wpp4_9)
        }
        10 -> `BaseLiveEventFragment$onClickHomeAdapter$2$1`(target as BaseLiveEventFragment)
        11 -> {
            val fragment = target as ValbeNixFragment
            val content = fragment.viewModel().currentContent()
            if (content != null)
            {
                val titration = ve_2.toPlayerProduct(content, null).titration
                if (titration != null)
                {
                    // Converts the range end to milliseconds, so 90 seconds becomes 90000.
                    val positionMs = titration.endSeconds * 1000L
                    m1_2.trackSeek(fragment, positionMs)
                    val playerView = fragment.binding().playerLayout.playerView
                    // The seek happens only when a player is attached, but the seek tracking and
                    // the click event are logged either way.
                    if (playerView != null && playerView.player != null)
                    {
                        playerView.player?.seekTo(positionMs)
                    }
                    val tracker = fragment.analyticsTracker()
                    tracker.logEvent("skip_intro_button_click")
                }
            }
            Unit
        }
        12 -> {
            val model = (target as KidsSpaceFragment).viewModel()
            // refreshing is set true before both loads start, and this branch does not set it
            // back.
            model.refreshing.value = true
            model.loadContent()
            model.loadSections()
            Unit
        }
        13 -> {
            PlayerWindowUtils.enterFullscreen((target as KidsChannelsFragment).l0())
            Unit
        }
        14 -> ImageTypedVersion((target as KidsSpacePageFragment).fragmentCallback)
        15 -> {
            val saver = target as StateSaver
            z_2.H()
            // Starts from a bundle with no entries and lets the registry write into it.
            val bundle = BundleBuilder.createBundle(*arrayOf<Pair<String, Any?>>())
            saver.registry.saveInto(bundle)
            // Returns null rather than an empty bundle when nothing was saved.
            if (!bundle.isEmpty) bundle else null
        }
        else -> {
            // Any kind not listed above shows the slider's title view and returns it.
            val slider = target as Slider
            val title = slider.binding.txtTitle
            title.show()
            slider.binding.txtTitle
        }
    }

}
