package co.cytadex.base.enum_

/**
 * State of a screen's last request, as view models report it to their views. The first commit's
 * collectors read the first four by ordinal: 0 initial, 1 loading, 2 failed, 3 success.
 */
enum class ViewStatus {
    INITIAL,
    LOADING,
    FAILED,
    SUCCESS,
    UNINITIALIZED,
    UN_DEFINED,
    UNKNOWN,
    DEFAULT,
    IDLE,
    PROGRESS,
    REFRESHING,
    LOADED,
    DATA,
    UPDATE_LIST,
    EMPTY,
    EMPTY_STATE,
    NULL_LIST,
    EXHAUSTED,
    ERROR,
    EMPTY_ERROR,
    RETRY,
    CONNECTION_LOST,
    CREATED,
    DESTROYED,
}
