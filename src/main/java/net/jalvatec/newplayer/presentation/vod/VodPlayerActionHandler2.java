/*
 * Runs one of the VOD player's user actions, chosen by actionId: 0 records a dislike, 1 retries
 * playback after an error, and any other id fetches related products. Each branch reads the
 * fragment's view model at invoke time, so the handler holds only the fragment and the id.
 */
package net.jalvatec.newplayer.presentation.vod;

import app.analytics.PlaybackPayload;
import app.player.analytics.PlayerHostEventsKt;
import generated.playback.common.PlaybackEventName;

import co.cytadex.player.controller.vod.PlayerProduct;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;

import kotlinx.coroutines.flow.MutableStateFlow;

import garnoren.VodPlayerState;

import kotlin.Unit;

public final class VodPlayerActionHandler2 implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke; every value other than 0 and 1 falls to the default.
     */
    public final int actionId;
    public final VodPlayerFragment fragment;

    public VodPlayerActionHandler2(VodPlayerFragment vodPlayerFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = vodPlayerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                VodPlayerFragment fragment = this.fragment;
                // The analytics event is sent before the product check. It is therefore recorded
                // even when there is no product or content id and nothing else happens.
                AnalyticsEvents.trackExpressFeeling(fragment.getAnalytics(), "dislike");
                PlayerProduct currentProduct = fragment.getViewModel().currentProduct();
                if (currentProduct != null) {
                    String contentId = currentProduct.getContentId();
                    if (contentId != null) {
                        VodPlayerViewModel viewModel = fragment.getViewModel();
                        viewModel.disLike(contentId);
                        // isLiked becomes FALSE only when a content id exists.
                        fragment.getViewModel().setLiked(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                VodPlayerFragment fragment = this.fragment;
                // With no content id in the UI state, the retry does nothing: no analytics, no
                // state change and no reload.
                String selectedId = fragment.getViewModel().getMutableUiState().getValue().getContentId();
                if (selectedId != null) {
                    AnalyticsEvents.trackErrorHandling(fragment.getAnalytics());
                    PlayerHostEventsKt.trackPlayerEvent(fragment, PlaybackEventName.PLAYBACK_ERROR_RETRIED, PlaybackPayload.ErrorRetriedPayload.INSTANCE);
                    MutableStateFlow<VodPlayerState> state = fragment.getViewModel().getMutableUiState();
                    VodPlayerState value;
                    // retry until the compare-and-set succeeds
                    while (!state.compareAndSet(value = state.getValue(), value.copy(value.getContentId(), value.getProduct(), null))) {}
                    // The player is set up before loadContent is given the id read at the start of
                    // this branch.
                    fragment.setupPlayer();
                    fragment.loadContent(selectedId);
                }
                return Unit.INSTANCE;
            }
            default:
                // Returns whatever fetchRelatedProducts returns instead of Unit.
                return this.fragment.fetchRelatedProducts();
        }
    }
}
