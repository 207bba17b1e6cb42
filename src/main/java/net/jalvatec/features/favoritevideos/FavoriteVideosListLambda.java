package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import com.jalvatec.kmp.favorite.domain.model.FavoriteType;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Replays one FavoriteVideosList call, with the twelve constructor values kept in the same order.
 */
public final class FavoriteVideosListLambda implements ComposeFunction2 {
    public final androidx.paging.compose.b_2 favoritesPaging;
    public final androidx.paging.compose.b_2 deletionPaging;
    public final DeletionViewState deletionState;
    public final ZeroArgFunction onRetry;
    public final ComposeFunction2 onItemClick;
    public final androidx.compose.material.pullrefresh.k_2 pullRefreshState;
    public final boolean refreshing;
    public final ZeroArgFunction onEmptyAction;
    public final FavoriteType type;
    public final OneArgFunction onDeleteClick;
    public final g_2 modifier;
    public final int changedFlags;

    public FavoriteVideosListLambda(androidx.paging.compose.b_2 favoritesPaging, androidx.paging.compose.b_2 deletionPaging,
                                    DeletionViewState deletionState, ZeroArgFunction onRetry,
                                    ComposeFunction2 onItemClick, androidx.compose.material.pullrefresh.k_2 pullRefreshState,
                                    boolean refreshing, ZeroArgFunction onEmptyAction,
                                    FavoriteType type, OneArgFunction onDeleteClick,
                                    g_2 modifier, int changedFlags) {
        // favoritesPaging and deletionPaging share a type. Swapping them here or at the call site
        // still compiles but mixes up the two lists.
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
        // changedFlags gets its lowest bit set before h3_2.b, so 4 becomes 5 and an odd value is
        // unchanged. All other values pass in field order.
        FavoriteVideosScreenKt.FavoriteVideosList(this.favoritesPaging, this.deletionPaging, this.deletionState, this.onRetry, this.onItemClick, this.pullRefreshState, this.refreshing, this.onEmptyAction, this.type, this.onDeleteClick, this.modifier, composer, h3_2.b(this.changedFlags | 1));
        return UnitValue.INSTANCE;
    }
}
