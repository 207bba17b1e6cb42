package net.jalvatec.newplayer.presentation.vod;

import androidx.compose.animation.core.m1_2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import co.cytadex.player.controller.vod.PlayerProduct;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;

import kotlinx.coroutines.flow.StateFlowImpl;

import playerstate.PendingContentState;

import kotlin.Unit;

public final class VodPlayerActionHandler2 implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final VodPlayerFragment fragment;

    public VodPlayerActionHandler2(VodPlayerFragment vodPlayerFragment, int i) {
        this.actionId = i;
        this.fragment = vodPlayerFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 sends a dislike, id 1 retries the pending content, and any other id fetches related
        // products.
        switch (this.actionId) {
            case 0: {
                VodPlayerFragment fragment = this.fragment;
                // The dislike is tracked before the null checks, so analytics records it even
                // without a product or content id.
                AnalyticsEvents.trackExpressFeeling(fragment.getAnalytics(), "dislike");
                PlayerProduct currentProduct = fragment.getViewModel().getCurrentProduct();
                if (currentProduct != null) {
                    String contentId = currentProduct.getContentId();
                    if (contentId != null) {
                        VodPlayerViewModel viewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VodPlayerViewModel$disLike$1(viewModel, contentId, null));
                        // likeState becomes FALSE only when a content id exists.
                        fragment.getViewModel().likeState = Boolean.FALSE;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                VodPlayerFragment fragment = this.fragment;
                // The id is read before the pending state is rewritten below. Without an id,
                // nothing is tracked or reloaded.
                String selectedId = ((PendingContentState) fragment.getViewModel().pendingContentState.getValue()).contentId;
                if (selectedId != null) {
                    AnalyticsEvents.trackErrorHandling(fragment.getAnalytics());
                    m1_2.b(fragment);
                    StateFlowImpl state = fragment.getViewModel().pendingContentState;
                    Object value;
                    // retry until the compare-and-set succeeds
                    while (!state.f(value = state.getValue(), PendingContentState.copy((PendingContentState) value, 3))) {}
                    fragment.setupPlayer();
                    fragment.loadContent(selectedId);
                }
                return Unit.INSTANCE;
            }
            default:
                return this.fragment.fetchRelatedProducts();
        }
    }
}
