/*
 * Stores every argument of one FavoriteVideosList call and replays that call when invoked with a
 * Composer. These are both paging sources, the deletion state, the refresh state and the click,
 * retry, empty and delete callbacks. Nothing is recomputed: the stored values are passed in the
 * order they were captured, so a restarted composition sees exactly the inputs of the previous
 * call.
 */
package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.favorite.domain.model.FavoriteType;



public final class FavoriteVideosListLambda implements Function2 {
    public final androidx.paging.compose.LazyPagingItems favoritesPaging;
    public final androidx.paging.compose.LazyPagingItems deletionPaging;
    public final DeletionViewState deletionState;
    public final Function0 onRetry;
    public final Function2 onItemClick;
    public final androidx.compose.material.pullrefresh.k_2 pullRefreshState;
    public final boolean refreshing;
    public final Function0 onEmptyAction;
    public final FavoriteType type;
    public final Function1 onDeleteClick;
    public final Modifier modifier;
    /**
     * The change mask from the original call. It is the only value altered when the call is
     * replayed.
     */
    public final int changedFlags;

    public FavoriteVideosListLambda(androidx.paging.compose.LazyPagingItems favoritesPaging, androidx.paging.compose.LazyPagingItems deletionPaging,
                                    DeletionViewState deletionState, Function0 onRetry,
                                    Function2 onItemClick, androidx.compose.material.pullrefresh.k_2 pullRefreshState,
                                    boolean refreshing, Function0 onEmptyAction,
                                    FavoriteType type, Function1 onDeleteClick,
                                    Modifier modifier, int changedFlags) {
        this.favoritesPaging = favoritesPaging;
        this.deletionPaging = deletionPaging;
        this.deletionState = deletionState;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.pullRefreshState = pullRefreshState;
        this.refreshing = refreshing;
        this.onEmptyAction = onEmptyAction;
        this.type = type;
        this.onDeleteClick = onDeleteClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order must match FavoriteVideosList's parameters, because the types alone
        // would not catch a swap of the two LazyPagingItems or the two Function0 callbacks. OR-ing
        // 1 sets the lowest bit before updateChangedFlags.
        FavoriteVideosScreenKt.FavoriteVideosList(this.favoritesPaging, this.deletionPaging, this.deletionState, this.onRetry, this.onItemClick, this.pullRefreshState, this.refreshing, this.onEmptyAction, this.type, this.onDeleteClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
