package co.cytadex.base.enum_

/**
 * State of a screen's last request, as view models report it to their views.
 */
enum class ViewStatus {
    INITIAL,
    UNINITIALIZED,
    UN_DEFINED,
    UNKNOWN,
    DEFAULT,
    IDLE,
    LOADING,
    PROGRESS,
    REFRESHING,
    SUCCESS,
    LOADED,
    DATA,
    UPDATE_LIST,
    EMPTY,
    EMPTY_STATE,
    NULL_LIST,
    EXHAUSTED,
    FAILED,
    ERROR,
    EMPTY_ERROR,
    RETRY,
    CONNECTION_LOST,
    CREATED,
    DESTROYED,
}
