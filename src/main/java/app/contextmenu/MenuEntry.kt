package app.contextmenu

/** One entry of a text context menu (an item or a remote action), told apart by its key. */
abstract class MenuEntry(val key: Any)
