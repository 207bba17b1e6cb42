package net.jalvatec.features.ugcvideos;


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
        uGCVideosViewModel.isRefreshing.setValue(Boolean.TRUE);
        // the launch of fetchUGCVideos' body (its R8-inlined form); javac reads that lambda class by name in one file only
        uGCVideosViewModel.fetchUGCVideos();
        return Unit.INSTANCE;
    }
}
