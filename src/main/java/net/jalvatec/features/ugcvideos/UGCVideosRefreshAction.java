/*
 * Starts a pull-to-refresh reload of the view model's video list: it raises the isRefreshing flag,
 * then launches the fetch coroutine in the view model's scope and returns Unit without waiting for
 * it.
 */
package net.jalvatec.features.ugcvideos;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

public final class UGCVideosRefreshAction implements kotlin.jvm.functions.Function0 {
    public final UGCVideosViewModel viewModel;

    public UGCVideosRefreshAction(UGCVideosViewModel uGCVideosViewModel) {
        this.viewModel = uGCVideosViewModel;
    }

    @Override
    public final Object invoke() {
        UGCVideosViewModel uGCVideosViewModel = this.viewModel;
        // The flag is set synchronously before the launch, so observers see the refreshing state
        // before the fetch body runs.
        uGCVideosViewModel.isRefreshing.setValue(Boolean.TRUE);
        // Because it is launched in viewModelScope, the fetch is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(uGCVideosViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UGCVideosViewModel$fetchUGCVideos$1(uGCVideosViewModel, null));
        return Unit.INSTANCE;
    }
}
