/*
 * Logs a favorite analytics event and then shows a snackbar for the favorite action.
 */
package co.cytadex.product.presentation

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

///region handleFavoriteSnackBar
private fun ProductFragment.handleFavoriteSnackBar() {
    AnalyticsEvents.logFavorite(getAnalytics())
    showSnackbar(R.id.bottom_menu, R.id.Title3, null)
}
//endregion
