package co.cytadex.television.presentation.fragments.episode;

import android.view.View;
import android.widget.LinearLayout;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;

import app.tabs2.EpisodeDetailsState;

import ui.extensions.ViewExtensionsKt;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Retry handler. It shows the loading view and hides the error layout, reloads details only when
 * needed, and logs a retry event.
 */
public final class EpisodeDetailsClickListener implements View.OnClickListener {

    public final FloatEpisodeFragment fragment;

    public EpisodeDetailsClickListener(FloatEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FloatEpisodeFragment fragment = this.fragment;
        // The loading view is shown before the reload check runs, so it appears even when no
        // request is launched.
        ViewExtensionsKt.show(fragment.getBinding().loadingView);
        LinearLayout linearLayout = (LinearLayout) fragment.getBinding().errorLayout.container;
        ViewExtensionsKt.hide(linearLayout);
        FloatEpisodeViewModel vm = fragment.getViewModel();
        StateFlowImpl stateFlow = vm.episodeState;
        String id = ((EpisodeDetailsState) stateFlow.getValue()).episodeId;
        // Reload only when an episode is selected but its details are still missing
        if (id != null && ((EpisodeDetailsState) stateFlow.getValue()).episode == null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new FloatEpisodeViewModel$getEpisodeDetails$1(vm, id, null));
        }
        // The retry event is sent on every click, whether or not a reload was started.
        AnalyticsEvents.sendRetryEvent(fragment.x0());
    }
}
