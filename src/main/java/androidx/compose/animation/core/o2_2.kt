/*
 * Acts as a single function object whose constructor value a picks one of seventeen unrelated
 * conversions for the untyped argument: cases 0 to 15 by number, and the else branch for every
 * other value, negative ones included. Each case first casts pad to the type it expects, so a
 * wrong type throws ClassCastException, and a cast to a non-null type also throws on null. Several
 * cases only check the type and return a constant such as Unit, true or -1. The else branch passes
 * work on to p2_2 case 11, which continues the same chain with its own builder step.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.datastore.core.CorruptionException
import co.cytadex.player.ui.TwPlayerView
import coil.compose.AsyncImagePainter
import org.koin.core.definition.BeanDefinition
import definition.ModuleDefinition
import di.PresentationModule
import geometry.Bounds
import json.JsonValue
import registry.ModuleRegistry
import net.jalvatec.presentation.TwApplicationViewModel
import org.koin.core.definition.Kind
import params.ComposeViewParams
import text.AnnotatedText
import text.Link
import text.Style
import timeformat.FormatBuilder
import timeformat.FormatBuilders

class o2_2(@JvmField val a: Int) : (Any?) -> Any? {

    override fun invoke(pad: Any?): Any? {
        return when (a) {
            0 -> {
                pad as n_2
                // Copies the four fields of n_2 into Bounds in the order a, b, c, d, so the
                // positions must match the Bounds constructor.
                Bounds(pad.a, pad.b, pad.c, pad.d)
            }

            1 -> androidx.compose.foundation.u1_2(pad as Int)

            2 -> {
                // Accepts null as well as a q_2, and answers true either way.
                pad as androidx.compose.ui.input.pointer.q_2?
                true
            }

            3 -> {
                pad as Float
                Unit
            }

            4 -> {
                pad as Int
                // static read only triggers class initialization
                androidx.compose.foundation.lazy.grid.s0_2.a
                -1
            }

            5 -> {
                // A Link whose styles set any of the four style slots yields two ranges over the
                // same span; every other item yields the range alone.
                val range = pad as AnnotatedText.Range<*>
                val item = range.item
                if (item is Link) {
                    val styles = item.styles()
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        val link = range.item as Link
                        // Falls back to a default Style when only the focused, hovered or pressed
                        // slot is set; for example, a Link over 3..8 with just a hovered style
                        // gives the original range plus Range(3, 8, Style()).
                        val style = link.styles()?.style ?: Style()
                        val start = range.start
                        val end = range.end
                        return androidx.compose.ui.platform.u1_2.b(
                            arrayOf<AnnotatedText.Range<*>>(
                                range,
                                AnnotatedText.Range(start, end, style)
                            )
                        )
                    }
                }
                androidx.compose.ui.platform.u1_2.b(arrayOf<AnnotatedText.Range<*>>(range))
            }

            6 -> {
                pad as SnapshotIdSet?
                Unit
            }

            7 -> {
                pad as Int
                // static read only triggers class initialization
                TwPlayerView.y0
                Unit
            }

            8 -> pad as AsyncImagePainter.State?

            9 -> com.sdk.growthbook.utils.a(pad as JsonValue)

            10 -> {
                pad as CorruptionException
                androidx.datastore.preferences.core.c_2.a()
            }

            11 -> {
                val config = pad as io.ktor.client.plugins.y_2
                // The same value, 60000, goes to both c and b, so changing it here changes both.
                val timeoutMillis: Long? = 60000L
                config.c(timeoutMillis)
                config.b(timeoutMillis)
                Unit
            }

            12 -> {
                val module = pad as ModuleRegistry
                val definition = PresentationModule.Definition()
                // Registers TwApplicationViewModel as a factory-kind definition in the root scope
                // with no secondary types, then passes the module together with the returned
                // factory on to j1_2.y.
                val factory = m1_2.registerFactory(
                    BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        TwApplicationViewModel::class,
                        null,
                        definition,
                        Kind.Factory,
                        emptyList()
                    ),
                    module
                )
                androidx.compose.ui.graphics.j1_2.y(ModuleDefinition(module, factory), null)
                Unit
            }

            13 -> {
                val list = pad as List<*>
                // Expects a list of at least two entries, key then flag; a shorter list throws
                // IndexOutOfBoundsException, and a null entry throws NullPointerException through
                // the non-null assertion.
                val key = (list[0] as ComposeViewParams.ComposeViewParamsKey?)!!
                val value = key.value
                val flag = (list[1] as Boolean?)!!
                ComposeViewParams(value, flag)
            }

            14 -> {
                val context = pad as Context
                // Unwraps exactly one level: a ContextWrapper yields its base context, and any
                // other Context yields null.
                if (context is ContextWrapper) context.baseContext else null
            }

            15 -> {
                val view = pad as View
                // A parent that is not itself a View, or no parent at all, gives null rather than
                // an exception.
                view.parent as? View
            }

            else -> {
                // Runs e_2.r on the builder before adding the optional part, whose inner steps
                // come from p2_2 case 11.
                val builder = pad as FormatBuilder.Scope
                androidx.core.view.e_2.r(builder)
                FormatBuilders.optional(builder, "", p2_2(11))
                Unit
            }
        }
    }
}
