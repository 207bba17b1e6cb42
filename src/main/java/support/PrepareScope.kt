package support

/**
 * Called once by `networkModule` while it builds the older client, with no arguments and its result unread; nothing
 * tells what it prepared, so it does nothing.
 */
fun prepareScope() = Unit
