package net.jalvatec.features.ugcvideos;

import androidx.compose.foundation.lazy.layout.f1_2;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

/**
 * Pull-to-refresh handler for the UGC list.
 */
public final class UGCVideosRefreshAction implements kotlin.jvm.functions.Function0 {
    public final UGCVideosViewModel viewModel;

    public UGCVideosRefreshAction(UGCVideosViewModel uGCVideosViewModel) {
        this.viewModel = uGCVideosViewModel;
    }

    @Override
    public final Object invoke() {
        UGCVideosViewModel uGCVideosViewModel = this.viewModel;
        // The refreshing flag is already TRUE when UGCVideosViewModel$fetchUGCVideos$1 is created
        // below.
        uGCVideosViewModel.isRefreshing.l(null, Boolean.TRUE);
        f1_2.r(ViewModelKt.getViewModelScope(uGCVideosViewModel), null, null, new UGCVideosViewModel$fetchUGCVideos$1(uGCVideosViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
