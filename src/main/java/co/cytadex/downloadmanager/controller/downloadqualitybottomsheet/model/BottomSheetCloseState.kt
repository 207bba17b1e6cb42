package co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.model

/** What the download quality sheet does after a tap: nothing yet, close, or close and open the library. */
enum class BottomSheetCloseState {
    NONE,
    CLOSE,
    CLOSE_AND_NAVIGATE,
}
