/*
 * Footer row kinds: None means no row, and the others show one row each.
 */
package app.paging

sealed class PagingType {
    data object None : PagingType()
    data object Loading : PagingType()
    data object Retry : PagingType()
    data object EndPoint : PagingType()
}
