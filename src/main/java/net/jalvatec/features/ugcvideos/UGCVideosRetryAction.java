package net.jalvatec.features.ugcvideos;

import androidx.compose.foundation.lazy.layout.f1_2;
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
        f1_2.r(ViewModelKt.getViewModelScope(uGCVideosViewModel), null, null, new UGCVideosViewModel$fetchUGCVideos$1(uGCVideosViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
