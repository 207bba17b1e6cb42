package app.ui.dispatch

/**
 * Each handler is optional. When a handler is unset, that click is ignored.
 */
class PlayerInfoCallbacks {
    var onPlayClick: ((PlayerInfoData) -> Unit)? = null
    var onShareClick: ((PlayerInfoData) -> Unit)? = null
    var onInfoClick: ((PlayerInfoData) -> Unit)? = null
    var onCloseClick: ((PlayerInfoData) -> Unit)? = null
}
