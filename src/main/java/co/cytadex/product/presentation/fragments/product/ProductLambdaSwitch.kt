/*
 * Packs three unrelated callbacks into one three-argument function, where kind decides how
 * captured and handler are cast and used. The secondary constructor fixes kind 1, storing
 * onRefresh as captured and onBack as handler. Kind 1 and the other kinds act as composable
 * bodies: they ignore p1 and read p2 as the Composer and p3 as the changed flags.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.cytadex.general.utils.DialogBottomSheetTheme
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import dimens.DimensionsHelper as ScreenScale
import net.jalvatec.commons.designsystem.component.BottomSheetContent

// Kind 0 reports a crew card click, kind 1 draws the list's error item, other kinds fill the bottom sheet.
@Suppress("UNCHECKED_CAST")
class ProductLambdaSwitch(
    val kind: Int,
    val captured: Any?,
    val handler: Function<*>,
) : (Any?, Any?, Any?) -> Any? {
    constructor(
        onBack: (Any?) -> Any?,
        onRefresh: Any?,
    ) : this(1, onRefresh, onBack)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                val analytics = captured as AnalyticsTracker
                val onClick = handler as (String) -> Any?
                val contentId = p1 as String
                val contentTitle = p2 as String
                // p3 must be a boxed Int; any other Number fails the cast.
                val position = p3 as Int
                analytics.trackEvent(
                    "crew_card_click",
                    "content_id" to contentId,
                    "content_title" to contentTitle,
                    "card_number" to (position + 1).toString(),
                )
                // The click handler receives only the content id, after the event is tracked.
                onClick.invoke(contentId)
                Unit
            }

            1 -> {
                val onBack = handler as (Any?) -> Any?
                val onRefresh = captured
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs unless changed masked with 0x11 equals 16; for example, 16 skips
                // while 17 runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // 32 is scaled only when the screen factor is positive; otherwise it is used
                    // as raw dp.
                    val verticalPadding = if (ScreenScale.settings.factor > 0) ScreenScale.scale(32f) else 32f
                    val modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding.dp)
                    val invalid = composer.changed(onBack) or composer.changed(onRefresh)
                    var onRetry = composer.rememberedValue()
                    // The retry lambda calls onBack with onRefresh. It is rebuilt only when either
                    // one changed or nothing is remembered yet.
                    if (invalid || onRetry === Composer.Empty) {
                        onRetry = { onBack.invoke(onRefresh) }
                        composer.updateRememberedValue(onRetry)
                    }
                    LoadingSection(modifier, onRetry as () -> Any?, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Requires captured to be a DialogBottomSheetTheme and handler a
                // ComposableLambdaImpl; both go to BottomSheetContent unchanged.
                val state = captured as DialogBottomSheetTheme
                val content = handler as ComposableLambdaImpl
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    BottomSheetContent(state, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
