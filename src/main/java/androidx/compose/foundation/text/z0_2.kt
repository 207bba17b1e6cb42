/*
 * Runs one of three actions picked by `a`. Branch 0 stores layout coordinates on the object
 * returned by `d()` of `b`. Branch 1 renders a live event state onto the fragment's views. Any
 * other branch passes `b` as a `CheckedType` to `a0` on the argument. Branches 0 and 1 return
 * `Unit`, and the last returns `null`.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.layout.p_2
import clicks.ViewClickHandler
import co.cytadex.player.PlayerMedia
import dates.DateParser
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlin.reflect.jvm.internal.impl.types.checker.c_2
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import net.jalvatec.features.home.liveevent.LiveEventState
import typecheck.CheckedType
import java.util.Calendar

class z0_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> {
                val coordinates = arg as p_2
                (b as n1_2).d()?.let { it.c = coordinates }
                Unit
            }
            1 -> {
                val fragment = b as FloatLiveEventFragment
                val state = arg as LiveEventState

                val currentHeroSection = state.currentHeroSection
                // Dispatched by the status's position; the first status leaves the screen as it is.
                when (state.viewStatus.ordinal) {
                    // The refresh indicator tracks loading: the second status turns it on, the
                    // third turns it off.
                    1 -> fragment.binding!!.swipeRefresh.isRefreshing = true
                    2 -> fragment.binding!!.swipeRefresh.isRefreshing = false
                    // The fourth status hides the loader, stops refreshing and fills the views by
                    // media type. The components are then submitted for every media type.
                    3 -> {
                        fragment.binding!!.apply {
                            loader.hide()
                            swipeRefresh.isRefreshing = false
                        }

                        when (fragment.currentPlayerMedia) {
                            is PlayerMedia.LiveEventMedia -> {
                                fragment.binding!!.apply {
                                    subtitle.text = currentHeroSection?.label ?: ""
                                    content.show()
                                }
                            }
                            is PlayerMedia.ArchiveLiveEventMedia -> {
                                val currentTimeInMillis: Long = Calendar.getInstance().time.time
                                // A missing or unparseable time becomes 0. With both times missing
                                // the range is 0..0, so the current time never falls in it and the
                                // button stays hidden.
                                val start: Long = currentHeroSection?.startTime?.let { DateParser.parseDate(it)?.time } ?: 0
                                val stop: Long = currentHeroSection?.endTime?.let { DateParser.parseDate(it)?.time } ?: 0
                                // The button appears only while now lies between start and stop,
                                // inclusive at both ends.
                                if (currentTimeInMillis in start..stop) {
                                    fragment.binding!!.apply {
                                        button.text = currentHeroSection?.label ?: ""
                                        button.show()
                                        // The click handler is built with branch 2 and captures
                                        // this state and fragment.
                                        button.setOnClickListener(ViewClickHandler(2, state, fragment))
                                    }
                                }
                            }
                            else -> {}
                        }
                        fragment.homeAdapterLazy.value.submitItems(state.components)
                    }
                }
                Unit
            }
            else -> {
                val type = b as CheckedType
                (arg as c_2).a0(type)
                // This branch returns `null`, unlike the `Unit` returned by the others.
                null
            }
        }
    }
}
