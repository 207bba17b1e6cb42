/*
 * Click handler that acts as a retry on the episode screen: it shows the loading view, hides the
 * error container, requests episode details again when they are missing, and logs an
 * error-handling analytics event.
 */
package co.cytadex.television.presentation.fragments.episode;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;

import archive.ChannelArchivePlayingEpisodeViewState;

import ui.extensions.ViewExtensionsKt;

import kotlinx.coroutines.flow.StateFlow;

public final class EpisodeDetailsClickListener implements View.OnClickListener {

    public final FloatEpisodeFragment fragment;

    public EpisodeDetailsClickListener(FloatEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FloatEpisodeFragment fragment = this.fragment;
        ViewExtensionsKt.show2(fragment.getBinding().loadingView);
        LinearLayout linearLayout = fragment.getBinding().errorLayout.container;
        ViewExtensionsKt.hide(linearLayout);
        FloatEpisodeViewModel vm = fragment.getViewModel();
        StateFlow<ChannelArchivePlayingEpisodeViewState> stateFlow = vm.getStateFlowEpisode();
        // The id comes from the state flow's current snapshot, so the check below uses whatever
        // state is current at click time.
        String id = stateFlow.getValue().getEpisodeId();
        // Reload only when an episode is selected but its details are still missing
        if (id != null && stateFlow.getValue().getEpisode() == null) {
            vm.getEpisodeDetails(id);
        }
        // Tracking runs on every click, whether or not a reload was started.
        AnalyticsEvents.trackErrorHandling(fragment.getAnalytics());
    }
}
