/*
 * Two-argument function whose mode a picks one of six behaviours. Mode 0 measures a lazy layout
 * through a measure policy, and modes 1 and 4 forward to composables. Mode 2 writes episode
 * request fields into a builder, and mode 3 composes the program screen with remembered callbacks
 * bound to a fragment. Any other mode stores each visited coroutine context element into an array.
 * The captured b and c and the call arguments are cast per mode, so they must match the mode
 * chosen.
 */
package androidx.compose.foundation.lazy.layout

import shorts.ads.AdOverlay
import androidx.compose.material.b3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambdaImpl
import co.cytadex.shorts.presentation.component.FragmentCallbackLambda
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import com.jalvatec.program.presentation.fragments.program.ProgramFragment
import com.jalvatec.program.presentation.fragments.program.ProgramScreenRoute
import app.episodes.EpisodesRequestParams
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class h0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Keeps b and c and takes the mode from the last argument, while the third argument is not
     * stored.
     */
    constructor(b: Any?, c: qv.e_2, marker: Int, a: Int) : this(a, b, c)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {
                val itemContentFactory = b as z_2
                val measurePolicy = c as l0_2
                val measureScope = p1 as androidx.compose.ui.layout.i1_2
                val constraints = p2 as r1.a_2
                // Wraps the factory and the measure scope in an m0_2 and hands that to the policy
                // with the constraints value, returning whatever the policy returns.
                return measurePolicy.a(m0_2(itemContentFactory, measureScope), constraints.a)
            }
            1 -> {
                val content = b as ComposableLambdaImpl
                val block = c as Function2<*, *, *>
                val composer = p1 as Composer
                b3_2.a(content, block, composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val params = b as EpisodesRequestParams
                val channel = c as String
                val builder = p1 as lu.b0_2
                // Every value is sent as text, so pageSize 20, offset 40 and isClip false become
                // "20", "40" and "false".
                builder.j.e("First", "${params.pageSize}")
                builder.j.e("Offset", "${params.offset}")
                builder.j.e("ChannelDescriptor", channel)
                builder.j.e("FromDate", params.fromDate)
                builder.j.e("ToDate", params.toDate)
                builder.j.e("IsClip", "${params.isClip}")
                return Unit
            }
            3 -> {
                val name = b as String
                val fragment = c as ProgramFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                // Bit 0 of changed and whether its low two bits differ from 2 are passed on, and
                // when the call returns false the whole screen is skipped through skipToGroupEnd.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val empty = Composer.Empty
                    val changed1 = composer.x(fragment)
                    // Compose matches remembered values by call position, so these blocks must run
                    // in this fixed order every time. Reordering them or making one conditional
                    // would hand a callback the wrong cached object.
                    var onDateSelected = composer.rememberedValue()
                    // The lambda is rebuilt when the check on the fragment reports true or nothing
                    // is cached yet, and otherwise the cached lambda is reused.
                    if (changed1 || onDateSelected === empty) {
                        onDateSelected = FragmentCallbackLambda(fragment, 1)
                        composer.updateRememberedValue(onDateSelected)
                    }
                    val dateSelected = onDateSelected as (Any?, Any?) -> Unit
                    val changed2 = composer.x(fragment)
                    var firstAction = composer.rememberedValue()
                    if (changed2 || firstAction === empty) {
                        firstAction = androidx.compose.animation.core.a1_2(fragment, 11)
                        composer.updateRememberedValue(firstAction)
                    }
                    val first = firstAction as () -> Unit
                    val changed3 = composer.x(fragment)
                    var secondAction = composer.rememberedValue()
                    if (changed3 || secondAction === empty) {
                        secondAction = androidx.compose.foundation.text.s1_2(fragment, 11)
                        composer.updateRememberedValue(secondAction)
                    }
                    val second = secondAction as () -> Unit
                    val changed4 = composer.x(fragment)
                    var onEpisodeClick = composer.rememberedValue()
                    if (changed4 || onEpisodeClick === empty) {
                        onEpisodeClick = androidx.compose.animation.core.c1_2(fragment, 7)
                        composer.updateRememberedValue(onEpisodeClick)
                    }
                    val episodeClick = onEpisodeClick as (Any?) -> Unit
                    var onImageLoadFailed = composer.rememberedValue()
                    // This callback captures nothing, so only the empty check decides, and it is
                    // built once per slot.
                    if (onImageLoadFailed === empty) {
                        onImageLoadFailed = androidx.compose.foundation.text.selection.h0_2(5)
                        composer.updateRememberedValue(onImageLoadFailed)
                    }
                    val imageLoadFailed = onImageLoadFailed as (Any?) -> Unit
                    val changed5 = composer.x(fragment)
                    var onClickLive = composer.rememberedValue()
                    if (changed5 || onClickLive === empty) {
                        onClickLive = androidx.compose.foundation.text.contextmenu.internal.k0_2(fragment, 6)
                        composer.updateRememberedValue(onClickLive)
                    }
                    ProgramScreenRoute(
                        name,
                        dateSelected,
                        first,
                        second,
                        episodeClick,
                        imageLoadFailed,
                        onClickLive as (Any?) -> Unit,
                        (fragment.viewModel as Lazy<*>).value as ProgramViewModel,
                        composer,
                        196608
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val events = b as kotlinx.coroutines.flow.z_2
                val onComplete = c as () -> Unit
                val composer = p1 as Composer
                AdOverlay(events, onComplete, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val elements = b as Array<CoroutineContext?>
                val index = c as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // Writes at the current index and then advances it once per element, so the array
                // needs a slot for each element or the write throws
                // ArrayIndexOutOfBoundsException.
                elements[index.element++] = element
                return Unit
            }
        }
    }
}
