/*
 * A zero-argument action that starts the view model's refresh coroutine in viewModelScope and
 * returns at once, without waiting for the refresh to finish.
 */
package net.jalvatec.features.favoritevideos;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class FavoriteVideosRefreshAction implements Function0 {
    public final FavoriteVideosViewModel viewModel;

    public FavoriteVideosRefreshAction(FavoriteVideosViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        FavoriteVideosViewModel viewModel = this.viewModel;

        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared. Each invoke starts its own coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteVideosViewModel$refresh$1(viewModel, null));
        return Unit.INSTANCE;
    }
}
