package net.jalvatec.features.favoritevideos;

import androidx.compose.foundation.lazy.layout.f1_2;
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

        // Each invoke builds a new refresh block for this view model. Calls are not merged or
        // skipped here.
        f1_2.r(ViewModelKt.getViewModelScope(viewModel), null, null, new FavoriteVideosViewModel$refresh$1(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
