/*
 * Packs six behaviours into one two-argument function object chosen by kind. Kind 1 fills a URL
 * builder for the banner-ads request; every other kind treats the arguments as a Composer and an
 * Int and draws a piece of UI: a label, a program body, a collection card, a kids bottom sheet or
 * a caption. The constructors choose the kind and which of the three slots holds each value.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.program.presentation.fragments.program.ProgramScreenKt
import app.tv.model.EpisodeClips
import java.util.Locale
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionCardKt
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetModel
import net.jalvatec.features.kid.home.newds.CaptionsKt
import net.jalvatec.features.kid.home.newds.LayoutOffset
import app.design.tokens.DesignTokens

/**
 * Which value sits in arg1 to arg3 depends on kind; invoke recovers each with an unchecked cast,
 * so a mismatched pairing fails only when invoked.
 */
class PlayerOverlayLambda2 private constructor(
        val kind: Int,
        val arg1: Any?,
        val arg2: Any?,
        val arg3: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The caller picks the kind and the callback lands in arg1; kinds 2 and 4 read arg1 as a
     * function, so they come from here. flags is discarded.
     */
    constructor(
            flags: Int,
            kind: Int,
            arg2: Any?,
            arg3: Any?,
            callback: Function<*>
    ) : this(kind, callback, arg2, arg3)
    /**
     * Kind 1; the optional ad id goes into arg1, ahead of the source and the size.
     */
    constructor(
            c: AdsRemoteSourceImpl,
            b: BannerSize,
            s: String?
    ) : this(1, s, c, b)
    /**
     * The caller picks the kind with the text in arg1; kind 3 and the fallback branch read arg1 as
     * a String, so they come from here.
     */
    constructor(
            text: String,
            arg2: Any?,
            arg3: Any?,
            flags: Int,
            kind: Int
    ) : this(kind, text, arg2, arg3)
    constructor(
            c: DesignTokens,
            u: String,
            c1: LayoutWeightElement
    ) : this(0, u, c, c1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val u = arg1 as String
                val c = arg2 as DesignTokens
                val c1 = arg3 as LayoutWeightElement
                val c2 = p1 as Composer
                val i = p2 as Int
                val a = i and 1
                val a1 = (((i and 3) != 2))
                // Same skip test on the changed flags as in the kids sheet: bit 0 and whether the
                // low two bits differ from 2.
                val a2 = c2.o(a, a1)
                if (a2 == false) {
                    app.ui.attrs.B()
                } else {
                    val a3 = c.colors.content.primary
                    val v = c.typography.label
                    // The LayoutWeightElement is passed as the text's modifier; colour and style
                    // come from the design tokens.
                    TextKt.a(
                            u,
                            c1,
                            a3,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            o1.g_2(2),
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            v,
                            c2,
                            0,
                            3120,
                            54776
                    )
                }
                return Unit
            }
            1 -> {
                val c = arg2 as AdsRemoteSourceImpl
                val b = arg3 as BannerSize
                val s = arg1 as String?
                val builder = p1 as lu.b0_2
                p2 as lu.b0_2
                // The host is read from the source's config on each call, so a changed config
                // affects the next request built.
                val string = c.config.host
                builder.f(string)
                ve_2.setEncodedPath(builder, "/api/v2/ads/banner/app")
                val queryParameters = builder.j
                val system = Locale.ROOT
                // Lowercasing with Locale.ROOT keeps the service value "home" independent of the
                // device language.
                val t1h = "HOME".lowercase(system)
                queryParameters.e("service", t1h)
                // banner_size carries the enum constant's name, and google_ad_id is added only
                // when an id was supplied; with no id the builder gets just service and
                // banner_size.
                builder.j.e("banner_size", b.name)
                if (s != null) {
                    builder.j.e("google_ad_id", s)
                }
                return Unit
            }
            2 -> {
                val c = arg2 as EpisodeClips
                val o = arg1 as (Any?) -> Unit
                val b = arg3 as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                // This and the later UI kinds ignore the received Int and pass a fixed
                // updateChangedFlags value instead.
                ProgramScreenKt.ProgramBody(c, o, b, composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val s = arg1 as String
                val c = arg2 as Modifier
                val b = arg3 as () -> Unit
                val c1 = p1 as Composer
                p2 as Int
                CollectionCardKt.CollectionCard(updateChangedFlags(49), c1, c, b, s)
                return Unit
            }
            4 -> {
                val k = arg2 as KidsBottomSheetModel?
                val f = arg1 as () -> Unit
                val a = arg3 as AnalyticsTracker
                val composer = p1 as Composer
                p2 as Int
                KidsBottomSheetComponents.BottomSheet(k, f, a, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val s = arg1 as String
                val l = arg2 as LayoutOffset
                val g = arg3 as Modifier
                val c2 = p1 as Composer
                p2 as Int
                CaptionsKt.Caption(s, l, g, c2, updateChangedFlags(385))
                return Unit
            }
        }
    }
}
