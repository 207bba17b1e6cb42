package co.cytadex.base.enum_

/**
 * State of a screen's last request, as view models report it to their views.
 */
enum class ViewStatus {
    INITIAL,
    UNINITIALIZED,
    DEFAULT,
    IDLE,
    LOADING,
    SUCCESS,
    UPDATE_LIST,
    NULL_LIST,
    EXHAUSTED,
    FAILED,
    ERROR,
    EMPTY_ERROR,
}
