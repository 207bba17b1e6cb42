package co.cytadex.shorts.presentation;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

/**
 * Reports one more than the loaded item count: 0 items gives 1 and 10 items gives 11. The result
 * is never below 1.
 */
public final class ShortsPageNumberProvider implements Function0 {
    public final LazyPagingItems $pagingItems;

    public ShortsPageNumberProvider(LazyPagingItems lazyPagingItems) {
        this.$pagingItems = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(this.$pagingItems.getItemCount() + 1);
    }
}
