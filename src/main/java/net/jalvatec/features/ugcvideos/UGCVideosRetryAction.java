package net.jalvatec.features.ugcvideos;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

/**
 * Retry handler. Its body matches UGCVideosRefreshAction, so a retry also sets the refreshing flag
 * to TRUE before the same fetch.
 */
public final class UGCVideosRetryAction implements kotlin.jvm.functions.Function0 {
    public final UGCVideosViewModel viewModel;

    public UGCVideosRetryAction(UGCVideosViewModel uGCVideosViewModel) {
        this.viewModel = uGCVideosViewModel;
    }

    @Override
    public final Object invoke() {
        UGCVideosViewModel uGCVideosViewModel = this.viewModel;
        uGCVideosViewModel.isRefreshing.l(null, Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(uGCVideosViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UGCVideosViewModel$fetchUGCVideos$1(uGCVideosViewModel, null));
        return Unit.INSTANCE;
    }
}
