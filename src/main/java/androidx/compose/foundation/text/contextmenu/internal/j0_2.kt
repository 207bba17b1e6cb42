/*
 * Runs five composable bodies plus a fallback behind one Function2, with caseIndex choosing the
 * body in invoke and p1 always cast to the Composer. Bodies 0 and 4 forward their captures to
 * another composable with flags from updateChangedFlags and ignore p2. The other bodies read p2 as
 * changed flags and work only when composer.o returns true, calling composer.B otherwise. Body 1
 * passes a LazyRowItems to a lazy layout call when its list is non-empty, and body 2 emits a node
 * with a close icon followed by a weighted title. Body 3 draws drawer text, and the fallback draws
 * a SectionTitle. Body 1 and the fallback keep their wrapper object in the composer slot read by
 * composer.v and create a new one only when their inputs report a change or the slot holds
 * Composer.Empty.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Icon
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import callbacks.ClickLambda
import co.cytadex.product.presentation.fragments.product.LazyRowItems
import components.SectionTitle
import dimens.DimensionsHelper
import editorial.EditorialClickHandler
import net.jalvatec.commons.designsystem.newDs.components.drawer.DrawerItemStyle
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialComponent
import theme.AppTheme
import app.layout.rowcolumn.u0_2
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composable lambda bodies taking (composer, changed flags); [caseIndex] selects the body.
 */
class j0_2(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same values in a different argument order and passes caseIndex, firstCapture and
     * secondCapture on to the primary constructor.
     */
    constructor(firstCapture: Any?, flags: Int, caseIndex: Int, secondCapture: Any?) :
            this(caseIndex, firstCapture, secondCapture)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex outside 0 to 4, negatives included, runs the final else body. A capture of
        // the wrong type makes its cast throw.
        when (caseIndex) {
            0 -> {
                val menu = firstCapture as m0_2
                val icon = secondCapture as Icon
                val composer = p1 as Composer
                // p2 is not read; menu.c always gets the flags from updateChangedFlags(49).
                menu.c(icon, composer, updateChangedFlags(49))
                return Unit
            }
            1 -> {
                val items = firstCapture as List<*>
                val itemContent = secondCapture as Function3<*, *, *, *>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument to composer.o is false only when changed and 3 equals 2. For
                // example, changed = 2 gives false and changed = 3 gives true.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // Each branch calls composer.K with its own constant, and composer.E follows
                    // whichever branch ran. An empty list emits nothing else.
                    if (!items.isEmpty()) {
                        composer.K(-716091492)
                        val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                        val arrangement = androidx.compose.foundation.layout.b_2.a
                        val endPadding = 16f
                        // The third value is 16 passed through DimensionsHelper.scale when
                        // smallestScreenWidthDp is above 0. When that width is 0 or less, it stays
                        // a plain 16.
                        val contentPadding: u0_2 = androidx.compose.foundation.layout.p_2.b(
                            0.0f,
                            0.0f,
                            if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(endPadding) else endPadding,
                            0.0f,
                            11
                        )
                        // The row content is rebuilt only when items or itemContent changed, or
                        // when the slot still holds Composer.Empty. Otherwise the stored instance is
                        // reused across recompositions.
                        val invalid = composer.x(items) or composer.J(itemContent)
                        // The or on the line above does not short-circuit, so composer.x and
                        // composer.J are both called on every pass.
                        var rowContent = composer.v()
                        if (invalid || rowContent === Composer.Empty) {
                            // The new LazyRowItems takes 0, the current items and itemContent, and
                            // is handed to composer.p.
                            rowContent = LazyRowItems(0, items, itemContent)
                            composer.p(rowContent)
                        }
                        // rowContent is cast to Function1 for this call, alongside the full-width
                        // modifier, contentPadding and the arrangement read above.
                        androidx.compose.foundation.lazy.d_2.b(
                            modifier, null, contentPadding, false, arrangement, null, null, false, null,
                            rowContent as Function1<Any?, Any?>, composer, 28032, 482
                        )
                    } else {
                        composer.K(-756526528)
                    }
                    composer.E()
                } else {
                    composer.B()
                }
                return Unit
            }
            2 -> {
                val theme = firstCapture as AppTheme
                val spacing = theme.spacing
                val onClose = secondCapture as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The second argument to composer.o is false only when changed and 3 equals 2;
                // otherwise the whole row body below runs.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val textColors = theme.colors.text
                    // theme.spacing.large and then spacing.medium are applied through p_2.h to the
                    // full-width modifier.
                    val rowModifier = androidx.compose.foundation.layout.p_2.h(fillWidth, spacing.large, spacing.medium)
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.b_2.a,
                        androidx.compose.ui.c_2.a_2.k,
                        composer,
                        48
                    )
                    val keyHash = composer.k()
                    // Folds a Long key's high 32 bits into its low 32 by xor. For example,
                    // 0x1_0000_0003 becomes 2.
                    val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = ComposedModifierKt.c(composer, rowModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // When composer.j returns null, invalidApplier is called and a
                    // NullPointerException is thrown before any node call.
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.f()) {
                        composer.C(nodeFactory)
                    } else {
                        composer.n()
                    }
                    // The measure policy, local map, key and modifier are set in this order after
                    // composer.A. The key is written only when composer.f is true or composer.v
                    // differs from compoundKey.
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.v() != compoundKey) {
                        androidx.compose.animation.g_2.D(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, materialized)
                    val painter: Painter = e1.b_2.a(net.jalvatec.R.drawable.ic_x_close, 0, composer)
                    val closeDescription = androidx.compose.animation.core.p_2.A(
                        net.jalvatec.R.string.program_date_close,
                        composer
                    )
                    val iconTint = textColors.primary
                    // onClose is passed into the modifier built by w_2.b around a size from
                    // theme.sizes.icon. The icon is emitted before the title, so it is the node's
                    // first child.
                    IconKt.a(
                        painter,
                        closeDescription,
                        androidx.compose.foundation.w_2.b(
                            androidx.compose.foundation.layout.s_2.i(modifierCompanion, theme.sizes.icon),
                            false,
                            null,
                            androidx.compose.ui.semantics.j_2(0),
                            onClose,
                            11
                        ),
                        iconTint,
                        composer,
                        0,
                        0
                    )
                    val title = androidx.compose.animation.core.p_2.A(
                        net.jalvatec.R.string.program_choose_date,
                        composer
                    )
                    val titleStyle = theme.typography.title
                    val titleColor = textColors.primary
                    if (!(1.0f > 0.0)) {
                        y.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the title weight 1 with fill, so it
                    // takes the main-axis space left after the icon. p_2.k adds spacing.medium as
                    // the first of its four values.
                    TextKt.a(
                        title,
                        androidx.compose.foundation.layout.p_2.k(
                            LayoutWeightElement(1.0f, true), spacing.medium, 0.0f, 0.0f, 0.0f, 14
                        ),
                        titleColor, 0L, null, null, null, 0L, null, o1.g_2(2), 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 0, 65016
                    )
                    // composer.q comes only after both the icon and the title are emitted, closing
                    // the sequence begun by composer.A.
                    composer.q()
                } else {
                    composer.B()
                }
                return Unit
            }
            3 -> {
                val style = firstCapture as DrawerItemStyle
                val text = secondCapture as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // The text is drawn only when composer.o returns true; changed and 3 equal to 2
                // makes its second argument false.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val textColor = style.textColor
                    val textStyle = style.textStyle
                    // The text fills the width, with style.horizontalPadding and
                    // style.verticalPadding applied through p_2.h. Its color and style both come
                    // from the captured DrawerItemStyle.
                    TextKt.a(
                        text,
                        androidx.compose.foundation.layout.p_2.h(
                            androidx.compose.ui.Modifier.fillMaxWidth(1.0f),
                            style.horizontalPadding,
                            style.verticalPadding
                        ),
                        textColor, 0L, null, null, null, 0L, null, o1.g_2(2), 0L, 0, false, 0,
                        0, null, textStyle, composer, 0, 0, 65016
                    )
                } else {
                    composer.B()
                }
                return Unit
            }
            4 -> {
                val items = firstCapture as yy.b_2<*>
                val clickHandler = secondCapture as EditorialClickHandler
                val composer = p1 as Composer
                // p2 is not read; items and the click handler go to EditorialComponent with
                // updateChangedFlags(49).
                EditorialComponent(items, clickHandler, composer, updateChangedFlags(49))
                return Unit
            }
            else -> {
                val titleText = firstCapture as String
                val onClick = secondCapture as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // Only composer.J on onClick decides here. A true result or an empty slot
                    // creates a fresh ClickLambda(1, onClick) and hands it to composer.p;
                    // otherwise the value from composer.v is used as it stands.
                    val invalid = composer.J(onClick)
                    var clickAction = composer.v()
                    if (invalid || clickAction === Composer.Empty) {
                        clickAction = ClickLambda(1, onClick)
                        composer.p(clickAction)
                    }
                    // SectionTitle gets the bare Modifier companion, the captured title text and
                    // the click action chosen above, cast to Function0.
                    SectionTitle(
                        androidx.compose.ui.Modifier,
                        titleText,
                        0L,
                        null,
                        0L,
                        clickAction as Function0<*>,
                        composer,
                        6,
                        28
                    )
                } else {
                    composer.B()
                }
                return Unit
            }
        }
    }
}
