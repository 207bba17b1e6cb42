/*
 * A single-argument function whose body is picked by the integer a given at construction, so one
 * class serves many unrelated callers. Depending on a, it registers Koin definitions, sets JSON
 * options, draws content under a top-edge clip, builds a repeating bounce of keyframes, wraps or
 * converts values, or fills a descriptor builder with JSON element kinds. Each branch casts arg to
 * the type it expects, so the caller must pair each a with the matching argument. No state is kept
 * between calls beyond a.
 */
package androidx.compose.animation.core

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.q2_2
import androidx.compose.ui.platform.LocalContext
import co.cytadex.sentry.SentryConfigProvider
import co.cytadex.shorts.presentation.player.easeInOut
import co.cytadex.shorts.presentation.player.easeOut
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.ProductApi
import com.jalvatec.kmp.product.data.source.NasehDataSource
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.product.presentation.EkranViewModel
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel
import com.jalvatec.kmp.product.presentation.ProductDetailViewModel
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.profile.data.source.ProfileDataSource
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCase
import com.jalvatec.kmp.profile.feature.feedback.FeedBackViewModel
import descriptors.DescriptorBuilder
import drawing.ContentCanvasScope
import drawingutils.CanvasRestorer
import jsonsupport.DeferredDescriptor
import jsonsupport.JsonSettings
import androidx.compose.animation.core.KeyframeMap
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramCalendarView
import net.jalvatec.splash.SplashViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import productdata.NasehRepository
import productdata.ProductRepository
import productdata.TiyamRepository
import product.ContentFetcher
import product.EpisodeWatchSource
import product.ItemFetcher
import product.KeyFetcher
import product.ListFetcher
import product.ProductPagingSource
import product.RequestHandler
import product.RequestLoader
import product.ResultFetcher
import product.TagFetcher
import product.TextLoader
import profiledata.FeedbackRepository
import profiledata.ProfileRepository
import profiledomain.AccountSettingRepository
import profiledomain.AvatarRepository
import profiledomain.AvatarUseCase
import profiledomain.LogOutUseCase
import profiledomain.PasswordProfileUseCase
import db.sqlite.SqliteStatement
import callback.StringResolver
import text.TextValue
import units.DpValue
import userinfo.UserInfoProvider

/**
 * Single-argument function whose body is selected by [a].
 */
class e2_2(@JvmField val a: Int) : (Any?) -> Any? {

    /**
     * A mismatched argument throws from its cast instead of returning, and non-null casts also
     * throw on null. Any a outside 0 to 22, negatives included, falls through to the descriptor
     * branch at the end.
     */
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> (arg as k_2).a.toInt()
            1 -> {
                val context = (arg as androidx.compose.runtime.u_2).a(LocalContext) as Context
                // Devices that report the leanback feature (Android TV) take the second value, and
                // all other devices take the first.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    androidx.compose.foundation.gestures.d_2.a_2.c
                } else {
                    androidx.compose.foundation.gestures.e_2.b
                }
            }
            // Branches 2, 3, 5, 18, 19 and 20 only check the argument's type. Branch 3 returns
            // null and the others return Unit.
            2 -> { arg as Long; Unit }
            3 -> { arg as Int; null }
            4 -> {
                // Destructuring reads the first two items, so a list shorter than two throws
                // IndexOutOfBoundsException. The first item is the Float offset and the second
                // picks vertical (true) or horizontal (false).
                val (offset, isVertical) = arg as List<*>
                q2_2(
                    if (isVertical as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    offset as Float,
                )
            }
            5 -> { arg as Long; Unit }
            6 -> {
                val scope = arg as ContentCanvasScope
                val drawingContext = scope.drawingContext()
                // The size is captured before drawing so the finally block can hand it back along
                // with the saved canvas state.
                val previousSize = drawingContext.size()
                drawingContext.canvas().save()
                try {
                    // Clip unbounded to the left, right and bottom, starting at the top edge
                    drawingContext.transform.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.drawContent()
                } finally {
                    // This runs even if drawContent throws, so the save above is always matched by
                    // a restore.
                    CanvasRestorer.restore(drawingContext, previousSize)
                }
                Unit
            }
            7 -> (arg as SqliteStatement).read()
            8 -> {
                val keyframeMap = arg as KeyframeMap
                // The three bounce cycles end by 5850 ms, so the value rests at 0 for the last
                // 5350 ms before the closing keyframe at 11200 ms.
                val totalDuration = 11200
                keyframeMap.durationMillis = totalDuration

                // Initial keyframe at 0ms
                keyframeMap.addKeyframe(0f, 0)

                // Starts are 1100 ms apart and each cycle lasts 800 ms, leaving 300 ms at rest
                // between cycles. For the first cycle the keyframes fall at 2850, 3100, 3370, 3490
                // and 3650 ms.
                val cycleStarts = listOf(2850, 3950, 5050)

                for (start in cycleStarts) {
                    // Start state of the cycle
                    val startRef = keyframeMap.addKeyframe(0f, start)
                    startRef.easing = easeOut

                    // Peak state: -3f
                    val peakRef = keyframeMap.addKeyframe(-3f, start + 250)
                    peakRef.easing = easeInOut

                    // Bounce state: 0f
                    val groundRef = keyframeMap.addKeyframe(0f, start + 520)
                    groundRef.easing = easeOut

                    // Secondary bounce: -0.7f
                    val miniPeakRef = keyframeMap.addKeyframe(-0.7f, start + 640)
                    miniPeakRef.easing = easeInOut

                    // Settle state: 0f, no easing set
                    keyframeMap.addKeyframe(0f, start + 800)
                }

                // Final keyframe at 0f
                keyframeMap.addKeyframe(0f, totalDuration)
                Unit
            }
            9 -> DpValue(
                arg as Float
            )
            // The !! throws NullPointerException when arg is null, so no TextValue is ever built
            // from a missing string.
            10 -> TextValue((arg as String?)!!)
            11 -> {
                val span = p4_2.g((arg as androidx.compose.foundation.lazy.grid.u_2).a())
                androidx.compose.foundation.lazy.grid.c_2(span)
            }
            12 -> {
                // In Koin, factory runs its builder on every lookup, so each request for these
                // types gets a new instance. Every get() inside is resolved by type from the same
                // container when the instance is built, so the order of declarations here does not
                // matter.
                with(arg as Module) {
                    factory { ProfileDataSource(get(), get()) }
                    factory { ProfileRepository(instance = get()) }
                    factory { PasswordProfileUseCase(get()) }
                    factory { AccountSettingRepository(get()) }
                    factory { AvatarRepository(get()) }
                    factory { LogOutUseCase(get()) }
                    factory { AvatarUseCase(get()) }
                    factory { FeedbackRepository(get()) }
                    factory { FeedbackUseCase(get()) }
                    factory { FeedBackViewModel(get()) }
                }
                Unit
            }
            13 -> {
                (arg as JsonSettings).apply {
                    // These lines turn on the tolerant-input flags and pretty printing and turn
                    // off writing of default values. The given settings object is changed in
                    // place, and the branch returns Unit.
                    ignoreUnknownKeys    = true
                    isLenient            = true
                    prettyPrint          = true
                    coerceInputValues    = true
                    encodeDefaults       = false
                }
                Unit
            }
            14 -> {
                with(arg as Module) {
                    // The same per-lookup rule as branch 12 applies here. The named arguments
                    // nasehApi and productApi are still filled by type through get().
                    factory {
                        ProductApi()
                    }

                    factory {
                        NasehRemoteDataSource(
                            nasehApi = get()
                        )
                    }

                    factory {
                        TiyamDataSource(
                            productApi = get()
                        )
                    }

                    factory { NasehDataSource(get()) }

                    factory { ProductRepository(get()) }
                    factory { NasehRepository(get()) }
                    factory { TiyamRepository(get()) }

                    factory { ListFetcher(get()) }
                    factory { ResultFetcher(get()) }
                    factory { RequestHandler(get()) }
                    factory { TextLoader(get()) }
                    factory { TagFetcher(get()) }
                    factory { KeyFetcher(get()) }
                    factory { ContentFetcher(get()) }
                    factory { ItemFetcher(get()) }
                    factory { ProductPagingSource(get()) }
                    factory { RequestLoader(get()) }

                    // These view models take two dependencies each, and both are resolved by type,
                    // so the container must hold exactly one matching definition for each
                    // parameter type.
                    factory { ProductViewModel(get(), get()) }
                    factory { ProductDetailViewModel(get(), get()) }
                    factory { ProductByTagViewModel(get()) }
                    factory { EkranViewModel(get(), get()) }
                    factory { UserInfoProvider() }
                    factory { EpisodeWatchSource(get(), get()) }
                }
                Unit
            }
            // The first cast throws on a wrong type, and the second yields null when that value is
            // not a CoroutineDispatcher.
            15 -> arg as kotlin.coroutines.d_2.a_2 as? kotlinx.coroutines.CoroutineDispatcher
            16 -> {
                with(arg as Module) {
                    // Unlike the factory entries, single keeps one SentryConfigProvider for the
                    // whole container, created on first request and shared afterward.
                    single { SentryConfigProvider() }
                }
                Unit
            }
            17 -> {
                with(arg as Module) {
                    // factoryOf takes the constructor reference and fills each of its parameters
                    // through get(), giving a new SplashViewModel per lookup.
                    factoryOf(::SplashViewModel)
                }
                Unit
            }
            18 -> {
                arg as ProgramCalendarView
                Unit
            }
            19 -> {
                arg as androidx.compose.ui.semantics.z_2
                Unit
            }
            20 -> {
                arg as Boolean
                Unit
            }
            21 -> {
                val definition = arg as BeanDefinition<*>
                // Adding StringResolver to secondaryTypes lets Koin return this same definition
                // when asked for a StringResolver. The types already listed are kept because the
                // list is extended, not replaced.
                definition.secondaryTypes = definition.secondaryTypes + StringResolver::class
                Unit
            }
            // This returns true only for the minus sign; every other character, digits included,
            // gives false.
            22 -> (arg as Char) == '-'
            else -> {
                // Five elements are added in a fixed order, each named after a JSON element kind
                // and each given its descriptor wrapped in DeferredDescriptor.
                val builder = arg as DescriptorBuilder
                DescriptorBuilder.addElement(
                    builder,
                    "JsonPrimitive",
                    DeferredDescriptor(androidx.compose.foundation.lazy.m0_2(21)),
                )
                DescriptorBuilder.addElement(
                    builder,
                    "JsonNull",
                    DeferredDescriptor(androidx.compose.foundation.e1_2(28)),
                )
                DescriptorBuilder.addElement(
                    builder,
                    "JsonLiteral",
                    DeferredDescriptor(androidx.compose.runtime.z_2(24)),
                )
                DescriptorBuilder.addElement(
                    builder,
                    "JsonObject",
                    DeferredDescriptor(androidx.compose.material.l0_2(23)),
                )
                DescriptorBuilder.addElement(
                    builder,
                    "JsonArray",
                    DeferredDescriptor(androidx.compose.foundation.n1_2(25)),
                )
                Unit
            }
        }
    }
}
