/*
 * Packs three unrelated callbacks into one function type, chosen by the variant number fixed at
 * construction. The target holds whatever the chosen branch needs, and each branch reads the three
 * arguments in its own way. Variant 0 emits a full-width box of toolbarHeight that holds a
 * BackButton wired to the target callback. Variant 1 renders an AppSnackbar whose click handler is
 * stored in the composer and rebuilt when its inputs are flagged. Any other variant treats target
 * as MainActivity and moves its bottom navigation to a given item.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import boxlayout.BoxMeasurePolicies
import androidx.compose.runtime.invalidApplier
import navigation.NavigationFlags
import net.jalvatec.commons.designsystem.component.AppSnackbarKt
import net.jalvatec.presentation.MainActivity
import dimens.DimensionsHelper as ScreenScale
import toolbar.BackButtonKt
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The casts in invoke assume that target matches the variant: a () -> Unit for 0 and 1, and a
 * MainActivity for any other value. A mismatch throws ClassCastException only when invoke runs.
 */
class AnimatedContentLambda(target: Any?, variant: Int) : (Any?, Any?, Any?) -> Any? {
    val variant: Int = variant
    val target: Any? = target

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            0 -> {
                val onBackClick = target as () -> Unit
                val composer = arg2 as androidx.compose.runtime.Composer
                val modifier = androidx.compose.ui.Modifier
                val toolbarModifier = androidx.compose.foundation.layout.s_2.d(modifier.fillMaxWidth(1.0F), CustomCollapsingToolBarKt.toolbarHeight)
                val measurePolicy = BoxMeasurePolicies.policyFor(androidx.compose.ui.c_2.a_2.f, false)
                val keyHash = composer.k()
                // Folds the Long from composer.k() into an Int by xoring its high half onto its
                // low half. For example, 0x0000000100000002 gives 1 xor 2 = 3.
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.m()
                val materialized = ComposedModifierKt.c(composer, toolbarModifier)
                val factory = ComposeUiNode.Companion.b
                // Emits the box node
                if (composer.j() == null) {
                    invalidApplier()
                }
                composer.A()
                if (composer.f()) {
                    composer.C(factory)
                } else {
                    composer.n()
                }
                i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                i3.a(composer, ComposeUiNode.Companion.e, localMap)
                val setCompositeKey = ComposeUiNode.Companion.g
                // The key is written through g_2.D only when composer.f() is true or when
                // composer.v() differs from compositeKey. For example, a stored key of 3 against a
                // computed key of 3 skips the call.
                if (composer.f() || composer.v() != compositeKey) {
                    androidx.compose.animation.g_2.D(compositeKey, composer, compositeKey, setCompositeKey)
                }
                i3.a(composer, ComposeUiNode.Companion.d, materialized)
                val endPadding = 12f
                // The third padding value, named endPadding, is 12 scaled by ScreenScale when its
                // factor is positive, and plain 12 otherwise.
                BackButtonKt.BackButton(androidx.compose.foundation.layout.p_2.k(modifier, 0.0F, 0.0F, if (ScreenScale.factor > 0) ScreenScale.scale(endPadding) else endPadding,
                        0.0F, 11), 0.0F, onBackClick, ToolbarContent.icon, composer, 3078, 2)
                // Pairs with composer.A() above. BackButton sits between the two calls so that it
                // is emitted inside this box.
                composer.q()
                return Unit
            }
            1 -> {
                val onAction = target as () -> Unit
                val snackbarData = arg1 as androidx.compose.material3.e0_2
                val composer = arg2 as androidx.compose.runtime.Composer
                var changed = arg3 as Int
                // When the bits under mask 6 are clear, they are filled from
                // composer.J(snackbarData): 4 when it returns true, 2 otherwise. For example,
                // changed 0 with a true result becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.J(snackbarData)) 4 else 2)
                }
                if (composer.o(changed and 1, (changed and 0x13) != 18)) {
                    val actionChanged = composer.J(onAction)
                    val dataBits = changed and 0xe
                    // A dataBits value of 4 forces a rebuild just as a true composer.J(onAction)
                    // does. With changed 2, dataBits is 2 and onAction alone decides.
                    val invalid = actionChanged or (dataBits == 4)
                    var onClick = composer.v()
                    // The stored handler is replaced when either input is flagged or nothing is
                    // stored yet. The new c_2 holding onAction and snackbarData is handed to
                    // composer.p.
                    if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = androidx.compose.foundation.text.contextmenu.internal.c_2(2, onAction, snackbarData)
                        composer.p(onClick)
                    }
                    AppSnackbarKt.AppSnackbar(snackbarData, null, onClick as () -> Unit, composer, dataBits, 2)
                } else {
                    composer.B()
                }
                return Unit
            }
            else -> {
                // In this branch, arg1 is the menu item id, arg2 says whether the item was
                // reselected, and arg3 may raise NavigationFlags.tabSelected.
                val activity = target as MainActivity
                val itemId = arg1 as Int
                val isReselected = arg2 as Boolean
                // tabSelected is only ever set to true here and never cleared. This happens before
                // the reselection check, so it is set even on a reselection.
                if (arg3 as Boolean) {
                    NavigationFlags.tabSelected = true
                }
                val result: Unit
                if (isReselected) {
                    result = Unit
                } else if (activity.getBinding().bottomNavigation.selectedItemId == itemId) {
                    result = Unit
                } else {
                    activity.getBinding().bottomNavigation.selectedItemId = itemId
                    result = Unit
                }
                return result
            }
        }
    }
}
