/*
 * Holds what CustomSnackBar.showSnackBar needs. The defaults give a white layout with an empty
 * action text, the action button shown, no icon and no bottom padding.
 */
package co.cytadex.general.snackbar

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes

data class SnackBarRequirement(
    val title: String,
    val actionText: String = "",
    val view: View,
    val context: Context,
    val paddingBottom: Int = 0,
    val snackBarLayout: SnackBarLayout = SnackBarLayout.WHITE,
    val shouldShowActionButton: Boolean = true,
    @DrawableRes val iconRes: Int? = null
)
