package co.cytadex.general.snackbar

/** The two snack bar layouts CustomSnackBar inflates: light and black. */
enum class SnackBarLayout {
    WHITE,
    BLACK
}
