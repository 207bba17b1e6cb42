/*
 * Acts as a four-argument callback whose meaning depends on kind. With kind 0 it turns playback
 * positions into a new value of a ShortsViewModel's progressStateFlow; with any other kind it
 * decides whether a FloatChannelArchiveFragment's list scroll should request more episodes. The
 * owner must match the kind, since each branch casts it unconditionally. In the playback branch
 * every flow write is a read, copy and retry loop that repeats until f accepts the captured value.
 */
package co.cytadex.shorts.presentation;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import archive.EpisodeChannelArchiveViewState;
import co.cytadex.television.presentation.fragments.channelarchive.ArchiveEpisodesViewModel;
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment;
import kotlinx.coroutines.flow.StateFlowImpl;
import ranges.ProgressUtils;
import shorts.state.ShortsPlaybackProgress;

public final class ShortsPlaybackCallback implements Function4 {
    /**
     * Any value other than 0 selects the archive branch.
     */
    public final int kind;
    public final Object owner;

    public ShortsPlaybackCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ShortsViewModel viewModel = (ShortsViewModel) this.owner;
                // Arguments arrive boxed, so a null or wrongly typed value throws here before the
                // flow is touched.
                long movieStart = (Long) obj;
                long contentPosition = (Long) obj2;
                long durationMs = (Long) obj3;
                boolean isPlaying = (Boolean) obj4;
                StateFlowImpl stateFlowImpl = viewModel.progressStateFlow;
                Object capturedValue;
                ShortsPlaybackProgress state;
                int standardRemaining;
                float playPauseProgress;
                do {
                    capturedValue = stateFlowImpl.getValue();
                    state = (ShortsPlaybackProgress) capturedValue;

                    // Stays 0 while playing. With durationMs 10500 and movieStart 2000 it gives
                    // (8500 + 999) / 1000 = 9. Division truncates toward zero, so movieStart 12000
                    // gives 0 and movieStart 13000 gives -1, which the check below lifts to 0.
                    standardRemaining = 0;
                    if (!isPlaying) {
                        // Remaining whole seconds, rounded up
                        standardRemaining = (int) ((durationMs - movieStart + 999) / 1000L);
                        if (standardRemaining < 0) {
                            standardRemaining = 0;
                        }
                    }

                    // Defaults to 1.0 while playing or when durationMs is zero or negative, which
                    // also avoids dividing by zero; paused at 2500 of 10000 ms, the ratio is 0.25
                    // before clampProgress with bounds 0 and 1.
                    playPauseProgress = 1.0f;

                    if (durationMs > 0L && !isPlaying) {
                        float rawProgress = (float) movieStart / (float) durationMs;
                        playPauseProgress = ProgressUtils.clampProgress(rawProgress, 0.0f, 1.0f);
                    }
                } while (!stateFlowImpl.f(capturedValue, ShortsPlaybackProgress.copy(state, 0.0f, 0.0f, 0.0f, isPlaying, standardRemaining, playPauseProgress, 7)));
                // The second write happens only for the CUSTOM ad kind and starts from the value
                // the first loop stored. Its ratio divides movieStart by contentPosition, so 3000
                // of 12000 gives 0.25; when contentPosition is zero or negative, the same slot is
                // written as 0 instead.
                if (viewModel.adKind == ShortsViewModel$Companion$AdKind.CUSTOM) {
                    if (contentPosition > 0L) {
                        float rawAdProgress = (float) movieStart / (float) contentPosition;
                        float adProgress = ProgressUtils.clampProgress(rawAdProgress, 0.0f, 1.0f);
                        Object adCapturedValue;
                        do {
                            adCapturedValue = stateFlowImpl.getValue();
                        } while (!stateFlowImpl.f(adCapturedValue, ShortsPlaybackProgress.copy((ShortsPlaybackProgress) adCapturedValue, 0.0f, 0.0f, adProgress, false, 0, 0.0f, 59)));
                    } else {
                        Object zeroCapturedValue;
                        do {
                            zeroCapturedValue = stateFlowImpl.getValue();
                        } while (!stateFlowImpl.f(zeroCapturedValue, ShortsPlaybackProgress.copy((ShortsPlaybackProgress) zeroCapturedValue, 0.0f, 0.0f, 0.0f, false, 0, 0.0f, 59)));
                    }
                }
                return unitValue;
            default:
                FloatChannelArchiveFragment floatChannelArchiveFragment = (FloatChannelArchiveFragment) this.owner;
                boolean isScrollingDown = (Boolean) obj;
                int firstVisible = (Integer) obj2;
                int totalCount = (Integer) obj3;
                int visibleCount = (Integer) obj4;

                // With firstVisible 10, visibleCount 5 and totalCount 20, the sum 21 > 20 lets a
                // load start. The result is false whenever this condition holds, even if no load
                // is requested because the list is finished, already loading or the adapter is
                // null; otherwise it is true.
                boolean result;
                // Load the next page once the end of the list is within six items
                if (isScrollingDown && firstVisible + visibleCount + 6 > totalCount) {
                    ArchiveEpisodesViewModel channelArchiveViewModel = floatChannelArchiveFragment.getChannelArchiveViewModel();
                    if (!((EpisodeChannelArchiveViewState) channelArchiveViewModel.episodesState.getValue()).isLasted) {
                        if (!((EpisodeChannelArchiveViewState) channelArchiveViewModel.episodesState.getValue()).isLoading) {
                            androidx.recyclerview.widget.r_2 adapter = floatChannelArchiveFragment.episodeAdapter;
                            if (adapter != null) {
                                ArchiveEpisodesViewModel.loadEpisodesByDate$default(channelArchiveViewModel, null, null, adapter.e(), 3);
                            }
                        }
                    }
                    result = false;
                } else {
                    result = true;
                }
                return result;
        }
    }
}
