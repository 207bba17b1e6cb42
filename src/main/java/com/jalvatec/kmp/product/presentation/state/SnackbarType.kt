package com.jalvatec.kmp.product.presentation.state

/**
 * Which action a product page snackbar reports.
 */
enum class SnackbarType {
    FAVORITE, LIKE, EpisodeInitError
}
