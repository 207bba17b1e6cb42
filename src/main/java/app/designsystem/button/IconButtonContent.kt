package app.designsystem.button

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.w_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.i3
import androidx.compose.runtime.u1_2
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.e1_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.ComposeUiNode
import app.design.tokens.DesignTokens
import androidx.compose.runtime.invalidApplier
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.notifiindicator.ZaldeRioTone
import zalderio.ZaldeRio
import ui.spinner.Spinner

/**
 * Content lambda for IconButton. It draws an outer box sized by style.buttonSize holding either
 * the spinner or the icon, plus a badge when badgeCount is above 0. sizeStyle carries the colours
 * despite its name.
 */
class IconButtonContent(
    val modifier: androidx.compose.ui.Modifier?,
    val style: IconButtonSizeStyle,
    val tokens: DesignTokens,
    val color: Long,
    val interactionSource: androidx.compose.foundation.interaction.k_2,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val loading: Boolean,
    val badgeCount: Int,
    val emphasis: IconButtonEmphasis,
    val appearance: ButtonAppearance,
    val sizeStyle: IconButtonColors,
    val icon: Painter,
    val contentDescription: String?,
    val iconTint: Long,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 with bit 0 clear; in that case
        // B is called instead.
        if (composer.o(changed and 1, (changed and 3) != 2)) {
            val buttonSize: Float = style.buttonSize
            val padding: Float = style.padding
            // Each call wraps the previous modifier: caller modifier, then buttonSize, then corner
            // radius, then background colour with y0_2.a, then click handling with onClick.
            val clippedModifier: androidx.compose.ui.Modifier = a40.a_2.j(
                s_2.i(modifier, buttonSize),
                a0.g_2.a(tokens.dimensions.iconButtonCornerRadius),
            )
            val rectangleShape: e1_2 = y0_2.a
            val clickableModifier: androidx.compose.ui.Modifier = w_2.a(
                androidx.compose.foundation.f_2.b(clippedModifier, color, rectangleShape),
                interactionSource,
                null,
                enabled,
                null,
                onClick,
                24,
            )
            val measurePolicy: f0_2 = x.g_2.d(androidx.compose.ui.c_2.a_2.a, false)
            val compoundKey: Long = composer.k()
            // Folds the 64-bit key into an Int by xoring its two halves, e.g. 0x0000000100000002
            // gives 3.
            val compositeKeyHash: Int = (compoundKey xor (compoundKey ushr 32)).toInt()
            val localMap: u1_2 = composer.m()
            val materializedModifier: androidx.compose.ui.Modifier =
                ComposedModifierKt.c(composer, clickableModifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.C(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy: (ComposeUiNode, f0_2) -> Unit = ComposeUiNode.Companion.f
            i3.a(composer, setMeasurePolicy, measurePolicy)
            val setLocalMap: (ComposeUiNode, androidx.compose.runtime.w_2) -> Unit =
                ComposeUiNode.Companion.e
            i3.a(composer, setLocalMap, localMap)
            val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.g
            // The key hash is written when f() is true or when the stored value differs from it.
            if (composer.f() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.g_2.D(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            val setModifier: (ComposeUiNode, androidx.compose.ui.Modifier) -> Unit =
                ComposeUiNode.Companion.d
            i3.a(composer, setModifier, materializedModifier)
            val contentAlignment: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.a_2.e
            val boxScope: androidx.compose.foundation.layout.d_2 =
                androidx.compose.foundation.layout.d_2.a
            // Both branches build the same padded inner box. The spinner and the icon therefore
            // occupy the same inset area, and the outer size does not change when loading toggles.
            if (loading) {
                // Each branch passes its own constant to K; keep the three constants in this
                // method distinct.
                composer.K(1933805354)
                val paddedModifier: androidx.compose.ui.Modifier =
                    androidx.compose.foundation.layout.p_2.g(
                        boxScope.d(),
                        padding,
                    )
                val innerMeasurePolicy: f0_2 = x.g_2.d(contentAlignment, false)
                val innerCompoundKey: Long = composer.k()
                val innerKeyHash: Int = (innerCompoundKey xor (innerCompoundKey ushr 32)).toInt()
                val innerLocalMap: u1_2 = composer.m()
                val innerModifier: androidx.compose.ui.Modifier =
                    ComposedModifierKt.c(composer, paddedModifier)
                if (composer.j() == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.f()) {
                    composer.C(constructor)
                } else {
                    composer.n()
                }
                i3.a(composer, setMeasurePolicy, innerMeasurePolicy)
                i3.a(composer, setLocalMap, innerLocalMap)
                if (composer.f() || composer.v() != innerKeyHash) {
                    androidx.compose.animation.g_2.D(
                        innerKeyHash,
                        composer,
                        innerKeyHash,
                        setCompositeKeyHash,
                    )
                }
                i3.a(composer, setModifier, innerModifier)
                // The FillElement lets the spinner take the whole padded box.
                val fillModifier: FillElement = s_2.c
                Spinner(
                    sizeStyle.spinnerVariant,
                    fillModifier,
                    0f,
                    composer,
                    48,
                    4
                )
                // These close in reverse order of opening: A came after K, so q comes before E.
                composer.q()
                composer.E()
            } else {
                composer.K(1934276306)
                val paddedModifier: androidx.compose.ui.Modifier =
                    androidx.compose.foundation.layout.p_2.g(
                        boxScope.d(),
                        padding,
                    )
                val innerMeasurePolicy: f0_2 = x.g_2.d(contentAlignment, false)
                val innerCompoundKey: Long = composer.k()
                val innerKeyHash: Int = (innerCompoundKey xor (innerCompoundKey ushr 32)).toInt()
                val innerLocalMap: u1_2 = composer.m()
                val innerModifier: androidx.compose.ui.Modifier =
                    ComposedModifierKt.c(composer, paddedModifier)
                if (composer.j() == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.f()) {
                    composer.C(constructor)
                } else {
                    composer.n()
                }
                i3.a(composer, setMeasurePolicy, innerMeasurePolicy)
                i3.a(composer, setLocalMap, innerLocalMap)
                if (composer.f() || composer.v() != innerKeyHash) {
                    androidx.compose.animation.g_2.D(
                        innerKeyHash,
                        composer,
                        innerKeyHash,
                        setCompositeKeyHash,
                    )
                }
                i3.a(composer, setModifier, innerModifier)
                val fillModifier: FillElement = s_2.c
                IconKt.a(
                    icon,
                    contentDescription,
                    fillModifier,
                    iconTint,
                    composer,
                    384,
                    0,
                )
                composer.q()
                composer.E()
            }
            // No badge is drawn for 0 or negative counts. A count of 12 is drawn as the text "12".
            val count: Int = badgeCount
            if (count > 0) {
                composer.K(1934859788)
                // Accent emphasis on Fill appearance uses OnAccent. Every other combination,
                // including Accent on other appearances, uses Accent.
                val tone: ZaldeRioTone =
                    if (emphasis == IconButtonEmphasis.Accent) {
                        if (appearance == ButtonAppearance.Fill) {
                            ZaldeRioTone.OnAccent
                        } else {
                            ZaldeRioTone.Accent
                        }
                    } else {
                        ZaldeRioTone.Accent
                    }
                val badgeAlignment: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.a_2.c
                val badgeModifier: androidx.compose.ui.Modifier =
                    boxScope.b(
                        androidx.compose.ui.Modifier,
                        badgeAlignment,
                    )
                ZaldeRio(
                    tone,
                    count.toString(),
                    badgeModifier,
                    composer,
                    0
                )
            } else {
                // The no-badge branch still calls K, so the E that follows has a matching K on
                // both paths.
                composer.K(1929848700)
            }
            // E closes the badge branch before q closes the outer box, the reverse of their
            // opening order.
            composer.E()
            composer.q()
        } else {
            composer.B()
        }
    }
}
