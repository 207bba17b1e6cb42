/*
 * Holds the click handlers for a player info panel: four nullable ones that callers must
 * null-check, and six non-null ones that default to no-ops.
 */
package app.ui.dispatch

class PlayerInfoCallbacks {
    /**
     * A null value means no handler is set. ActionClickListener invokes onInfoClick with a safe
     * call, so leaving it null makes that click do nothing.
     */
    var onPlayClick: ((PlayerInfoData) -> Unit)? = null
    var onShareClick: ((PlayerInfoData) -> Unit)? = null
    var onInfoClick: ((PlayerInfoData) -> Unit)? = null
    var onCloseClick: ((PlayerInfoData) -> Unit)? = null
    // The handlers PlayerInfoView calls; each does nothing until a page sets it.
    var shareClickListener: (PlayerInfoData) -> Unit = {}
    var dataDownloaded: (PlayerInfoData) -> Unit = {}
    var favoriteListener: (PlayerInfoData) -> Unit = {}
    var actionListener: (PlayerInfoData) -> Unit = {}
    var filterListener: (PlayerInfoData) -> Unit = {}
    var searchListener: (CharSequence) -> Unit = {}
}
