package co.cytadex.product.presentation.fragments.ekran

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import net.jalvatec.commons.designsystem.component.SwipeDismissSnackbar

/**
 * A single stored lambda means every use receives the same instance across compositions.
 */
internal object EkranComposables {
    // Content shown for each snackbar of the Ekran screen's snackbar host.
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        SwipeDismissSnackbar(snackbarData)
    }
}
