/*
 * Packs three unrelated three-argument lambdas into one class. The tag a picks the branch, and b
 * is the single captured value. Branch 0 passes a pointer change's c to the field's b. Branch 1
 * emits a layout node by hand that holds a text label and an icon. The fallback branch draws a
 * section title from an optional parental model. p2 and p3 carry the pointer change or the
 * Composer and its change flags, and p1 is never read.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.text.r1_2
import androidx.compose.material.a1_2
import androidx.compose.material.i4_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import dimens.DimensionsHelper
import app.parental.ParentalBottomSheetModel
import resources.PainterLoader
import net.jalvatec.commons.designsystem.theme.AppColors
import theme.AppTextStyles

class m_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (a) {
            0 -> {
                val field = b as r1_2
                val change = p2 as androidx.compose.ui.input.pointer.q_2
                field.b.e(change.c)
            }
            1 -> {
                val text = b as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.o(changed and 1, (changed and 0x11) != 16)) {
                    // Emits a layout node holding the label and the LinkedIn icon.
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.b_2.g(3),
                        androidx.compose.ui.c_2.a_2.k,
                        composer,
                        54,
                    )
                    // Folds the Long returned by k into an Int by xoring its two halves. For
                    // example, 0x0000000100000002 becomes 3.
                    val keyHash = composer.k()
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.c(composer, Modifier)
                    val factory = ComposeUiNode.Companion.b
                    // With no applier the node can't be emitted, so invalidApplier runs and the
                    // branch throws.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A node is created from factory only while inserting; on recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, so recompositions where it is unchanged skip the update.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        androidx.compose.animation.g_2.D(hash, composer, hash, setKeyHash)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, modifier)
                    i4_2.b(
                        text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                        AppTextStyles.labelStyle, composer, 0, 0, 65534,
                    )
                    a1_2.a(
                        PainterLoader.load(net.jalvatec.R.drawable.ic_linkedin, 0, composer),
                        null, null, 0L, composer, 48, 12,
                    )
                    // Closes the node opened by startReusableNode, making the label and icon above
                    // its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val parentalModel = b as ParentalBottomSheetModel?
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.o(changed and 1, (changed and 0x11) != 16)) {
                    // A null model or null title gives an empty string.
                    val title = parentalModel?.sectionTitle ?: ""
                    val style = AppTextStyles.titleStyle
                    val color = AppColors.titleText
                    // The padding of 16 is scaled by DimensionsHelper only when the configured
                    // smallest screen width is positive; otherwise the raw 16 is used.
                    val padding = 16f
                    TextKt.a(
                        title,
                        androidx.compose.foundation.layout.p_2.g(
                            Modifier,
                            if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(padding) else padding,
                        ),
                        color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65528,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
