package app.compose.ui

import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import co.cytadex.product.presentation.component.StateLambda
import dimens.DimensionsHelper
import f1.e0_2
import theme.ColorPalette

/**
 * This is the button content. p2 is the composer and p3 its change flags. Values are fixed at
 * construction, so new text or a new loading state needs a new instance.
 */
class TextButtonContent(
    @JvmField val loading: Boolean,
    @JvmField val text: String,
    @JvmField val color: Long,
    @JvmField val style: e0_2?,
    @JvmField val sizeState: MutableState<*>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int

        // The body is skipped only when the force bit is clear and bit 4 is set.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val policy = x.g_2.d(androidx.compose.ui.c_2.a_2.e, false)
            val hashCode = composer.compositeKeyHashCode
            val compositeHash = (hashCode xor (hashCode ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val companion = Modifier
            val materialized = ComposedModifierKt.c(composer, companion)
            val constructor = ComposeUiNode.Constructor

            // Without an applier no node can be created, so this throws.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }

            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            i3.a(composer, ComposeUiNode.SetMeasurePolicy, policy)
            i3.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is rewritten only for a new node or when it differs from the stored
            // one.
            if (composer.inserting || composer.rememberedValue() != compositeHash) {
                androidx.compose.animation.g_2.D(compositeHash, composer, compositeHash, setKeyHash)
            }
            i3.a(composer, ComposeUiNode.SetModifier, materialized)

            // While loading, a progress indicator takes the measured height of the text
            if (loading && !r1.m_2.b((sizeState.value as r1.m_2).a, 0L)) {
                composer.startReplaceGroup(-1499240391)
                val heightModifier = s_2.i(
                    companion,
                    (composer.consume(CompositionLocalsKt.h) as r1.c_2)
                        .Y0(((sizeState.value as r1.m_2).a and 0xffffffffL).toInt())
                )
                val progressColor = ColorPalette.progress
                val width = 2f
                ProgressIndicatorKt.a(
                    if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(width) else width,
                    0,
                    432,
                    24,
                    progressColor,
                    0L,
                    composer,
                    heightModifier
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1498978720)
                // The layout callback is created once and then reused. Each measured size is
                // written into sizeState.
                var onTextLayout = composer.rememberedValue()
                if (onTextLayout == Composer.Empty) {
                    onTextLayout = StateLambda(1, sizeState)
                    composer.updateRememberedValue(onTextLayout)
                }
                val layoutCallback = onTextLayout as (Any?) -> Any?
                TextKt.a(
                    text,
                    null,
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    layoutCallback,
                    style,
                    composer,
                    0,
                    196608,
                    32762
                )
                composer.endReplaceGroup()
            }

            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
