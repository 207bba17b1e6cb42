/*
 * Supplies lazy-list item content for a row of SerialProduct entries. A full-width box, with a
 * background built from two colors derived from AppColors.gradientColor, holds a column of one
 * SerialProductItem per entry followed by RowFooter. Both nodes go through the same composer
 * sequence, opened by composer.A and closed by composer.q, so the two final q calls close the
 * column first and then the box. Each entry gets a ListItemUpdater that reports it with its
 * one-based position to onItemSelected.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.animation.core.a1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import boxlayout.BoxLayouts
import colors.AppColors
import androidx.compose.runtime.invalidApplier
import productstate.ProductFooterState
import app.movie.model.SerialProduct
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Row list item content lambda.
 */
class ProductRowItems(
    val items: List<SerialProduct>,
    val footerHolder: a1_2,
    val onHeaderClick: () -> Unit,
    val onItemClick: (String) -> Unit,
    val onItemSelected: (SerialProduct, Int) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            val modifier = Modifier
            val fullWidth = modifier.fillMaxWidth(1.0f)
            val baseColor = AppColors.gradientColor
            // Both colors come from AppColors.gradientColor through e0_2.b, with 0.0f and 1.0f;
            // transparentColor is listed first and opaqueColor second.
            val transparentColor = androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.b(0.0f, baseColor))
            val opaqueColor = androidx.compose.ui.graphics.e0_2.b(1.0f, baseColor)
            val backgroundModifier = androidx.compose.foundation.f_2.a(
                fullWidth,
                androidx.compose.ui.graphics.y_2.a_2.a(
                    14,
                    listOf(transparentColor, androidx.compose.ui.graphics.e0_2(opaqueColor))
                ),
                null,
                6
            )
            // Outer box with the gradient background
            val boxPolicy = BoxLayouts.boxMeasurePolicy(androidx.compose.ui.c_2.a_2.a, false)
            val boxKeyHash = composer.k().hashCode()
            val boxLocalMap = composer.m()
            val boxModifier = ComposedModifierKt.c(composer, backgroundModifier)
            // factory is shared by the box and the column, and each node reaches composer.C only
            // when composer.f() is true.
            val factory = ComposeUiNode.Constructor
            if (composer.j() == null) {
                invalidApplier()
            }
            composer.A()
            if (composer.f()) {
                composer.C(factory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            i3.a(composer, setMeasurePolicy, boxPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            i3.a(composer, setLocals, boxLocalMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when composer.f() is true or when the stored slot
            // differs from boxKeyHash.
            if (composer.f() || composer.v() != boxKeyHash) {
                androidx.compose.animation.g_2.D(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            i3.a(composer, setModifier, boxModifier)
            // Inner column with the items and the footer
            val columnPolicy = androidx.compose.foundation.layout.f_2.a(
                androidx.compose.foundation.layout.b_2.c,
                androidx.compose.ui.c_2.a_2.m,
                composer,
                0
            )
            val columnKeyHash = composer.k().hashCode()
            val columnLocalMap = composer.m()
            // The column uses the bare Modifier, so only the box carries the full width and the
            // background.
            val columnModifier = ComposedModifierKt.c(composer, modifier)
            if (composer.j() == null) {
                invalidApplier()
            }
            composer.A()
            if (composer.f()) {
                composer.C(factory)
            } else {
                composer.n()
            }
            i3.a(composer, setMeasurePolicy, columnPolicy)
            i3.a(composer, setLocals, columnLocalMap)
            if (composer.f() || composer.v() != columnKeyHash) {
                androidx.compose.animation.g_2.D(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            i3.a(composer, setModifier, columnModifier)
            // composer.K and composer.E bracket the whole loop, and each item runs between
            // composer.z, keyed by item.id, and composer.H.
            composer.K(-497891640)
            items.forEachIndexed { index, item ->
                composer.z(1587860571, item.id)
                val onPositionClick = onItemSelected
                // The non-short-circuit or runs all three composer checks on every item, even when
                // an earlier one is true.
                val clickChanged = composer.J(onPositionClick) or composer.x(item) or composer.d(index)
                var onClick = composer.v()
                if (clickChanged || onClick == Composer.Empty) {
                    // For index 2, the handler later passes position 3 to onItemSelected.
                    onClick = ListItemUpdater(onPositionClick, item, index)
                    composer.p(onClick)
                }
                // Each item gets the shared onItemClick plus its own stored handler.
                ProductComposablesKt.SerialProductItem(item, onItemClick, onClick as (String) -> Unit, composer, 0)
                composer.H()
            }
            composer.E()
            // The footer sits after every item inside the column; footerHolder.b must hold a
            // ProductFooterState or the cast throws.
            ProductComposablesKt.RowFooter(footerHolder.b as ProductFooterState, onHeaderClick, composer, 0)
            composer.q()
            composer.q()
        } else {
            composer.B()
        }
    }
}
