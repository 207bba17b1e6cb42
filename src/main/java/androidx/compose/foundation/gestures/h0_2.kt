/*
 * Packs several unrelated two-argument lambdas into one class. The tag a picks the branch, and b
 * and c carry the captured values, which are cast back to their types on every call. Branch 0 is a
 * scroll step. The other branches draw composable content with p1 as the Composer, and branch 1
 * also reads p2 as its change flags. Any tag other than 0 to 3 falls through to the snackbar
 * branch.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.lazy.layout.c1_2
import androidx.compose.material3.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import co.cytadex.product.presentation.fragments.product.ProductComposablesKt
import co.cytadex.profile.presentation.fragments.aboutus.AboutUsFragment
import kotlin.jvm.internal.Ref.FloatRef
import net.jalvatec.commons.designsystem.newDs.components.datepicker.ProgramDatePickerKt
import net.jalvatec.commons.designsystem.newDs.components.snackbar.SnackbarKt
import ownereffect.OwnerEffectKt
import productmodel.ProductHeaderModel
import viewtree.ViewTreeOwners

class h0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the captured values first and discards its second argument.
     */
    constructor(b: Any?, ignored: Int, a: Int, c: Any?) : this(a, b, c)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {
                val previousValue = b as FloatRef
                val scope = c as j0_2
                val value = p1 as Float
                val element = previousValue.element
                // Scrolls by the change since the stored position, then stores that position plus
                // the amount consumed, so the next delta also covers whatever the scope refused.
                // Example: stored 10 and value 25 give a delta of 15; if 5 is consumed the store
                // becomes 15, and a next value of 30 yields a delta of 15 again.
                previousValue.element = scope.scrollBy(value - element) + element
            }
            1 -> {
                val view = b as ComposeView
                val fragment = c as AboutUsFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val owner = ViewTreeOwners.find(view)
                    val fragmentChanged = composer.changed(fragment)
                    var callback = composer.rememberedValue()
                    // A new c1_2 callback is built and remembered only when the fragment changed
                    // or nothing is stored yet, so recompositions with the same fragment reuse the
                    // stored callback.
                    if (fragmentChanged || callback === Composer.Empty) {
                        callback = c1_2(fragment, 4)
                        composer.updateRememberedValue(callback)
                    }
                    OwnerEffectKt.OwnerEffect(owner, null, null, callback as (Any?) -> Any?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val product = b as ProductHeaderModel
                val navigateToEditProduct = c as () -> Any?
                val composer = p1 as Composer
                ProductComposablesKt.ProductHeader(product, navigateToEditProduct, composer, updateChangedFlags(1))
            }
            3 -> {
                val displayDateText = b as String
                val onDisplayDateClick = c as () -> Any?
                val composer = p1 as Composer
                ProgramDatePickerKt.ClickableTitle(updateChangedFlags(1), composer, onDisplayDateClick, displayDateText)
            }
            else -> {
                val snackbar = b as f0_2
                val modifier = c as Modifier
                val composer = p1 as Composer
                SnackbarKt.SnackbarHost(snackbar, modifier, composer, updateChangedFlags(49))
            }
        }
        return Unit
    }
}
