/*
 * Packs four unrelated behaviours into one two-argument function object, chosen by an integer kind
 * fixed at construction. Kinds 0, 2 and 3 treat the arguments as a Composer and changed flags and
 * emit UI: an InfoRow, a full-width kids bottom-sheet column, or a ChannelList. Kind 1 treats both
 * arguments as a URL builder and writes a host and a client-config path into it. The public
 * constructors decide both the kind and which slot, arg1 to arg4, holds each value, and invoke
 * reads them back with matching casts.
 */
package co.cytadex.shorts.presentation.player

import android.view.View
import androidx.compose.foundation.a0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.lazy.layout.c1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.c3_2
import androidx.compose.ui.platform.z1_2
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import dimens.DimensionsHelper
import io.ktor.http.URLProtocol
import net.jalvatec.commons.designsystem.component.ThemedDividerKt
import net.jalvatec.commons.designsystem.component.TitleBar
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetModel
import net.jalvatec.features.kids.space.KidsChannelsUi
import theme.ColorPalette
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The arg fields have no fixed meaning; each is typed only by the cast in the branch of invoke
 * that matches kind, so a wrong kind and slot pairing fails with ClassCastException at invoke
 * time.
 */
class PlayerComposeLambda private constructor(
        val kind: Int,
        val arg1: Any?,
        val arg2: Any?,
        val arg3: Any?,
        val arg4: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Kind 0. The flags argument is discarded; the slots hold title, subtitle, onClick and
     * modifier in that order.
     */
    constructor(
            flags: Int,
            modifier: Modifier,
            onClick: () -> Unit,
            title: String,
            subtitle: String
    ) : this(0, title, subtitle, onClick, modifier)
    constructor(
            host: String,
            marketCode: String,
            versionName: String,
            client: String
    ) : this(1, host, marketCode, versionName, client)
    /**
     * Kind 3. onDataSelect goes into arg2 and onThemeSelect into arg3, the reverse of the
     * parameter order; the else branch of invoke reads them back the same way. flags is discarded.
     */
    constructor(
            data: List<*>,
            modifier: Modifier,
            onThemeSelect: () -> Unit,
            onDataSelect: (Any?) -> Unit,
            flags: Int
    ) : this(3, data, onDataSelect, onThemeSelect, modifier)
    /**
     * Kind 2. listState is stored in arg2 and onDismissRequest in arg3, swapped relative to the
     * parameter order.
     */
    constructor(
            uiModel: KidsBottomSheetModel?,
            onDismissRequest: () -> Unit,
            listState: LazyListState,
            analyticsTracker: AnalyticsTracker
    ) : this(2, uiModel, listState, onDismissRequest, analyticsTracker)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every kind other than 0, 1 and 2 falls to the else branch; only the kind-3 constructor
        // produces such a value.
        when (kind) {
            0 -> {
                val title = arg1 as String
                val subtitle = arg2 as String
                val onClick = arg3 as () -> Unit
                val modifier = arg4 as Modifier
                val composer = p1 as Composer
                // This cast only checks the type. The call below passes the fixed value
                // updateChangedFlags(3073) instead.
                p2 as Int
                ShortsPlayerComponents.InfoRow(updateChangedFlags(3073), composer, modifier, onClick, title, subtitle)
                return Unit
            }
            1 -> {
                val host = arg1 as String
                val marketCode = arg2 as String
                val versionName = arg3 as String
                val client = arg4 as String
                // Both arguments must have the builder type, but only the first is modified.
                val builder = p1 as lu.b0_2
                p2 as lu.b0_2
                builder.f(host)
                builder.d = URLProtocol.b
                // Values are appended without escaping; for example client "android", market "m1"
                // and version "2.0" give
                // /sazeh/api/v3/configs/clients/android/markets/m1/versions/2.0.
                val sb = StringBuilder("/sazeh/api/v3/configs/clients/")
                sb.append(client)
                sb.append("/markets/")
                sb.append(marketCode)
                sb.append("/versions/")
                sb.append(versionName)
                val string = sb.toString()
                val ar = arrayOf<String>(string)
                // The whole path is passed as a single array element.
                ve_2.setEncodedPath(builder, ar)
                return Unit
            }
            2 -> {
                val uiModel = arg1 as KidsBottomSheetModel?
                val onDismissRequest = arg3 as () -> Unit
                val listState = arg2 as LazyListState
                val analyticsTracker = arg4 as AnalyticsTracker
                val composer = p1 as Composer
                val changed = p2 as Int
                // The check takes bit 0 of changed and whether its low two bits differ from 2:
                // changed 2 gives (0, false), changed 3 gives (1, true). When o returns false only
                // B() runs and nothing below is emitted.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val fullWidth = Modifier.fillMaxWidth(1.0f)
                    val view = composer.L(AndroidCompositionLocals_androidKt.f) as View
                    val localController = composer.L(CompositionLocalsKt.s) as c3_2
                    val invalid = composer.J(view) or composer.J(localController)
                    // The stored value is rebuilt only when either J check is true or the slot
                    // holds Composer.Empty; the controller's c() runs first, and the new z1_2 is
                    // written back with p for later passes.
                    var connection = composer.v()
                    if (invalid || connection == Composer.Empty) {
                        localController.c()
                        connection = z1_2(view)
                        composer.p(connection)
                    }
                    val scrollModifier = androidx.compose.ui.input.nestedscroll.b_2.a(
                            fullWidth,
                            connection as androidx.compose.ui.input.nestedscroll.a_2,
                            null
                    )
                    val padding = 16f
                    val windowSize = DimensionsHelper.config
                    val columnModifier = androidx.compose.foundation.layout.p_2.i(
                            0.0f,
                            if (windowSize.sizeClass <= 0) padding else DimensionsHelper.scale(padding),
                            1,
                            scrollModifier
                    )
                    val measurePolicy = androidx.compose.foundation.layout.f_2.a(Arrangement.c, Alignment.m, composer, 0)
                    val keyHash = composer.k()
                    // Folds the 64-bit key into an Int by XOR-ing its high half into its low half;
                    // for 0x0000000100000002 the result is 1 xor 2 = 3.
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = ComposedModifierKt.c(composer, columnModifier)
                    val factory = ComposeUiNode.Companion.b
                    // A null j() is not tolerated: invalidApplier runs and the branch ends with
                    // NullPointerException.
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // Everything from here to q() must keep its order: the setters below run
                    // inside the span opened by A(), and the title bar, divider and sheet content
                    // are emitted before q() closes it.
                    composer.A()
                    if (composer.f()) {
                        composer.C(factory)
                    } else {
                        composer.n()
                    }
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The key is written again only when f() is true or the stored value differs
                    // from compositeKey.
                    if (composer.f() || composer.v() != compositeKey) {
                        androidx.compose.animation.g_2.D(compositeKey, composer, compositeKey, setCompositeKeyHash)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, materialized)
                    // uiModel may be null; the title bar is still drawn, with an empty title.
                    TitleBar.CloseableTitle(0, composer, onDismissRequest, uiModel?.title ?: "")
                    ThemedDividerKt.ThemedDivider(
                            androidx.compose.foundation.layout.p_2.k(
                                    Modifier,
                                    0.0f,
                                    if (windowSize.sizeClass > 0) DimensionsHelper.scale(padding) else padding,
                                    0.0f,
                                    0.0f,
                                    13
                            ),
                            ColorPalette.divider,
                            composer,
                            6,
                            0
                    )
                    // Three blocks each read the next stored value in turn, so their order must
                    // stay stable across passes; each tracker wrapper is recreated only when x
                    // reports analyticsTracker changed or its slot is Composer.Empty.
                    val trackerChanged = composer.x(analyticsTracker)
                    var clickTracker = composer.v()
                    if (trackerChanged || clickTracker == Composer.Empty) {
                        clickTracker = c1_2(analyticsTracker, 14)
                        composer.p(clickTracker)
                    }
                    val trackerChangedForView = composer.x(analyticsTracker)
                    var viewTracker = composer.v()
                    if (trackerChangedForView || viewTracker == Composer.Empty) {
                        viewTracker = a0_2(analyticsTracker, 12)
                        composer.p(viewTracker)
                    }
                    val trackerChangedForScroll = composer.x(analyticsTracker)
                    var scrollTracker = composer.v()
                    if (trackerChangedForScroll || scrollTracker == Composer.Empty) {
                        scrollTracker = j_2(analyticsTracker, 11)
                        composer.p(scrollTracker)
                    }
                    KidsBottomSheetComponents.BottomSheetContent(
                            uiModel,
                            listState,
                            clickTracker as (Any?) -> Unit,
                            viewTracker as (Any?) -> Unit,
                            scrollTracker as (Any?) -> Unit,
                            composer,
                            0
                    )
                    composer.q()
                } else {
                    composer.B()
                }
                return Unit
            }
            else -> {
                // Reads the slots back with the swap made by the kind-3 constructor and passes
                // updateChangedFlags(1) instead of the received Int.
                val data = arg1 as List<*>
                val modifier = arg4 as Modifier
                val onThemeSelect = arg3 as () -> Unit
                val onDataSelect = arg2 as (Any?) -> Unit
                val composer = p1 as Composer
                p2 as Int
                KidsChannelsUi.ChannelList(data, modifier, onThemeSelect, onDataSelect, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
