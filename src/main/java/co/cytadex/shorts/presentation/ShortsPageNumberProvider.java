package co.cytadex.shorts.presentation;

import androidx.paging.compose.LazyPagingItems;

import functions.ZeroArgFunction;

/**
 * Reports one more than the loaded item count: 0 items gives 1 and 10 items gives 11. The result
 * is never below 1.
 */
public final class ShortsPageNumberProvider implements ZeroArgFunction {
    public final LazyPagingItems $pagingItems;

    public ShortsPageNumberProvider(LazyPagingItems lazyPagingItems) {
        this.$pagingItems = lazyPagingItems;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        return Integer.valueOf(this.$pagingItems.getItemCount() + 1);
    }
}
