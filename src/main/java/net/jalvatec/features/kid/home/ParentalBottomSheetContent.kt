/*
 * Fills the parental bottom sheet's column slot with KidsParentalBottomSheet. Dismissal, input,
 * restriction choice and verification results are all routed back to the fragment.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleCoroutineScope
import net.jalvatec.features.kid.home.newds.KidsParentalBottomSheet
import app.parental.ParentalBottomSheetModel

class ParentalBottomSheetContent(
    private val uiState: ParentalBottomSheetModel,
    private val isParentalEnabled: Boolean,
    private val selectedId: String?,
    private val fragment: KidsSpaceFragment,
    private val lifecycleScope: LifecycleCoroutineScope
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        // The verification callback is remembered per scope and fragment, so recompositions pass
        // the sheet the same KidsSpaceLambda; the column receiver is not used.
        KidsParentalBottomSheet(
            uiState,
            isParentalEnabled,
            selectedId,
            { fragment.dismissParentalBottomSheet() },
            remember(lifecycleScope, fragment) { KidsSpaceLambda(lifecycleScope, fragment) },
            { fragment.onParentalInputChanged(it) },
            { fragment.onParentalRestrictionSelected(it) },
            null
        )
    }
}
