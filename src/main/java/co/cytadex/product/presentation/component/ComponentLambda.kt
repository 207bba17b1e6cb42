/*
 * Packs several Compose callbacks into one Function2 whose invoke branches on kind and casts the
 * three stored slots (value, second, third) to whatever that branch needs. Kind 0 calls InfoRow
 * again with its stored arguments, and InfoRow builds this object from its own arguments. Kind 1
 * emits a lazy grid built from ActorsGridContent, and kind 2 a lazy list built from
 * ItemsListContent. Any other kind posts WebView work. The slots are cast only inside invoke, so a
 * slot that does not fit its kind fails there with a ClassCastException, not at construction.
 */
package co.cytadex.product.presentation.component

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListState
import co.cytadex.product.presentation.fragments.actors.ActorsGridContent
import co.cytadex.product.presentation.fragments.product.ItemsListContent
import co.cytadex.webview.presentation.WebViewFragment
import co.cytadex.webview.utils.constant.ReferralMarketingActionEnum
import androidx.compose.foundation.layout.fillMaxWidth

class ComponentLambda : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val value: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(value: Any?, second: Any?, third: qv.e_2<*>?, kind: Int) {
        this.kind = kind
        this.value = value
        this.second = second
        this.third = third
    }

    /**
     * Always yields kind 0, so invoke calls InfoRow with these three values; InfoRow's String and
     * Modifier arguments select this overload.
     */
    constructor(value: String?, second: String?, third: androidx.compose.ui.Modifier?, kind: Int) {
        this.kind = 0
        this.value = value
        this.second = second
        this.third = third
    }

    /**
     * Yields kind 3, and the slots do not follow the parameter order: text goes to value, the view
     * to second and the fragment to third, which is where the else branch reads them back.
     */
    constructor(view: WebView?, fragment: WebViewFragment?, text: String?) {
        this.kind = 3
        this.second = view
        this.third = fragment
        this.value = text
    }

    /**
     * p1 and p2 differ by kind: for kinds 1 and 2 they are the composer and the changed flags, for
     * kind 0 only p1 (the composer) is read, and for the WebView branch they are a URL String and
     * a ReferralMarketingActionEnum.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scale = lv.a_2.a
        return when (kind) {
            0 -> {
                // InfoRow always receives updateChangedFlags(1) as its flags, whatever p2 holds.
                InfoRow(
                    value as String,
                    second as String,
                    third as androidx.compose.ui.Modifier?,
                    p1 as androidx.compose.runtime.Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                qv.q_2.a
            }
            1 -> {
                val state = value as sq.a_2
                val onClick = second as kotlin.jvm.functions.Function0<*>
                val onItemClick = third as kotlin.jvm.functions.Function3<*, *, *, *>
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // The grid is emitted only when composer.o returns true for changed's low bit and
                // for whether (changed and 3) differs from 2. With changed 2, the second argument
                // is false and only composer.B runs.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // The grid has 4 columns when d_2.isTabletWidth holds for the composer's current value,
                    // otherwise 3.
                    val columns = androidx.compose.foundation.lazy.grid.b_2.a_2(
                        if (androidx.compose.foundation.gestures.snapping.d_2.isTabletWidth(androidx.compose.foundation.gestures.snapping.d_2.smallestScreenWidth(composer))) 4 else 3
                    )
                    val fillModifier = androidx.compose.foundation.layout.s_2.c
                    val compactSize = 12f
                    // Each size is used as it is when scale.a is zero or negative, and passed
                    // through lv.a_2.a otherwise. With scale.a 0, contentPadding gets 12, 16, 12,
                    // 16.
                    val scaledCompact = if (scale.a <= 0) compactSize else lv.a_2.a(compactSize)
                    val mediumSize = 16f
                    val scaledMedium = if (scale.a <= 0) mediumSize else lv.a_2.a(mediumSize)
                    val contentPadding = x.u0_2(scaledCompact, scaledMedium, scaledCompact, scaledMedium)
                    // horizontalArrangement takes the 16 value and verticalArrangement the 12
                    // value, under the same scale.a rule.
                    val horizontalArrangement = androidx.compose.foundation.layout.b_2.g(
                        if (scale.a > 0) lv.a_2.a(mediumSize) else mediumSize
                    )
                    val verticalArrangement = androidx.compose.foundation.layout.b_2.g(
                        if (scale.a > 0) lv.a_2.a(compactSize) else compactSize
                    )
                    // The item builder is kept between calls. It is rebuilt only when composer.x
                    // or composer.J reports a change for state, onClick or onItemClick, or when
                    // composer.v returns Composer.Empty, and the new builder goes to composer.p.
                    // Because or does not short-circuit, all three checks always run.
                    val changedAny = composer.x(state) or composer.J(onClick) or composer.J(onItemClick)
                    var content = composer.v()
                    if (changedAny || content == androidx.compose.runtime.Composer.Empty) {
                        content = ActorsGridContent(state, onClick, onItemClick)
                        composer.p(content)
                    }
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.foundation.lazy.grid.h.a(
                        columns, fillModifier, null, contentPadding, horizontalArrangement, verticalArrangement,
                        null, false, null, content as kotlin.jvm.functions.Function1<Any?, qv.q_2>, composer, 1772592
                    )
                } else {
                    composer.B()
                }
                qv.q_2.a
            }
            2 -> {
                val state = value as LazyListState
                val items = second as List<*>
                val itemContent = third as kotlin.jvm.functions.Function2<*, *, *>
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    val spacing = 8f
                    // Items are spaced by 8, which goes through lv.a_2.a only when scale.a is
                    // positive.
                    val arrangement = androidx.compose.foundation.layout.b_2.g(
                        if (scale.a > 0) lv.a_2.a(spacing) else spacing
                    )
                    // Follows the same caching rule as the grid: ItemsListContent is rebuilt when
                    // items or itemContent reports a change, or when composer.v returns
                    // Composer.Empty.
                    val changedAny = composer.x(items) or composer.J(itemContent)
                    var content = composer.v()
                    if (changedAny || content == androidx.compose.runtime.Composer.Empty) {
                        content = ItemsListContent(items, itemContent)
                        composer.p(content)
                    }
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.foundation.lazy.d_2.b(
                        modifier, state, null, false, arrangement, null, null, false, null,
                        content as kotlin.jvm.functions.Function1<Any?, qv.q_2>, composer, 24582, 492
                    )
                } else {
                    composer.B()
                }
                qv.q_2.a
            }
            else -> {
                // Reads back the slots that the WebView constructor filled. If p1 is not a String
                // or p2 is not a ReferralMarketingActionEnum, these casts throw.
                val webView = second as WebView
                val fragment = third as WebViewFragment
                val text = value as String
                val url = p1 as String
                val referralMarketingActionEnum = p2 as ReferralMarketingActionEnum
                // View.post only queues the runnable on the view's UI thread, so invoke returns
                // before that work runs.
                webView.post(androidx.compose.foundation.text.y_2(webView, fragment, referralMarketingActionEnum, text, url))
                qv.q_2.a
            }
        }
    }
}
