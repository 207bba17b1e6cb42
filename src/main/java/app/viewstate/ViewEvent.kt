package app.viewstate

/**
 * Sealed UI events for a dismissal, an applied discount message, or a snackbar with a fixed
 * default text.
 */
sealed class ViewEvent {
    object Dismissed : ViewEvent()
    data class DiscountApplied(val message: String) : ViewEvent()
    data class ShowSnackbar(val message: String = "کد تخفیف حذف شد.") : ViewEvent()
}
