package app.di

/**
 * A screen's answers to its paged list's state (PagingStateUpdater): the first page's progress, its
 * error with the retry, and an empty list.
 */
abstract class FragmentHostBase {
    abstract val progressCallback: (Boolean) -> Unit
    abstract val errorCallback: (Boolean) -> Unit
    abstract val contentCallback: (Boolean) -> Unit
}
