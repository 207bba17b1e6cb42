/*
 * A click handler shared by two archive fragments, with kind choosing the fragment type: 0 means
 * FloatChannelArchiveFragment and any other value means BaseChannelArchiveFragment. Each branch
 * shows the progress bars, hides the footer, reloads the first page of episodes, works out which
 * episode to reopen, requests its detail and logs an error-handling analytics event. The episode
 * id comes from the list's playing episode, else its loading episode, else the id already in the
 * episode detail state.
 */
package co.cytadex.television.presentation.fragments.channelarchive;

import android.view.View;

import app.data.LayoutProgressListBinding;
import archive.selection.EpisodeLookup;
import archive.EpisodeChannelArchiveViewState;
import co.cytadex.base.BaseFragment;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.channel.episode.domian.model.Episode;
import java.util.List;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import ui.extensions.ViewExtensionsKt;

public final class ArchiveClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment owner;

    /**
     * owner must be the fragment type that kind selects, or the cast in onClick throws
     * ClassCastException.
     */
    public ArchiveClickListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FloatChannelArchiveFragment fragment = (FloatChannelArchiveFragment) this.owner;
                LayoutProgressListBinding binding = fragment.getBinding();
                ViewExtensionsKt.show2(binding.progressBar);
                ViewExtensionsKt.show2(binding.secondaryProgressBar);
                ViewExtensionsKt.hide(binding.footer.container);
                // The third argument is 0 here, where ArchiveVisibilityCheck passes the adapter's
                // item count, so this reloads from the start.
                fragment.getChannelArchiveViewModel().getChannelEpisodesByDate(null, null, 0);
                FloatChannelArchiveViewModel vm = fragment.getChannelArchiveViewModel();

                FloatChannelArchiveViewModel clVm = fragment.getChannelArchiveViewModel();
                EpisodeLookup helper = clVm.getEpisodeListHelper();
                List<Episode> episodes = clVm.getEpisodes();
                helper.getClass();
                // A playing episode wins over a loading one; the loading search runs only when
                // none is playing.
                Episode found = helper.findPlayingEpisode(episodes);
                if (found == null) {
                    found = helper.findLoadingEpisode(clVm.getEpisodes());
                }

                String episodeId;
                if (found != null) {
                    episodeId = found.getEpisodeId();
                } else {
                    episodeId = null;
                }

                // With no playing or loading episode in the list, the click still targets the
                // episode whose detail is already held.
                if (episodeId == null) {
                    episodeId = fragment.getViewModel().getEpisodeDetailState().getValue().getEpisodeId();
                }

                // With no id from any source, this branch makes no detail request.
                if (episodeId == null) {
                    vm.getClass();
                } else {
                    vm.setEpisodeLoading(episodeId);
                    // Any load job still held by the view model is cancelled before the new detail
                    // request starts.
                    Job loadJob = vm.getLoadJob();
                    if (loadJob != null) {
                        loadJob.cancel(null);
                    }
                    fragment.getViewModel().getEpisodeDetail(episodeId);
                }
                AnalyticsEvents.trackErrorHandling(fragment.getAnalytics());
                break;
            default:
                BaseChannelArchiveFragment fragment2 = (BaseChannelArchiveFragment) this.owner;
                LayoutProgressListBinding binding2 = fragment2.getBinding();
                ViewExtensionsKt.show2(binding2.progressBar);
                ViewExtensionsKt.show2(binding2.secondaryProgressBar);
                ViewExtensionsKt.hide(binding2.footer.container);
                fragment2.getViewModel().getChannelEpisodesByDate(null, null, 0);
                BaseChannelArchiveViewModel detailVm = fragment2.getViewModel();

                BaseChannelArchiveViewModel bcVm = fragment2.getViewModel();
                EpisodeLookup merger = EpisodeLookup.INSTANCE;
                MutableStateFlow<EpisodeChannelArchiveViewState> viewState = bcVm.getPageState();
                // This branch reads episodes from the page state and uses the shared
                // EpisodeLookup.INSTANCE instead of a helper from the view model.
                List<Episode> currentEpisodes = viewState.getValue().getEpisodes();
                merger.getClass();
                Episode found2 = merger.findPlayingEpisode(currentEpisodes);
                if (found2 == null) {
                    found2 = merger.findLoadingEpisode(viewState.getValue().getEpisodes());
                }

                String episodeId2;
                if (found2 != null) {
                    episodeId2 = found2.getEpisodeId();
                } else {
                    episodeId2 = null;
                }

                if (episodeId2 == null) {
                    episodeId2 = fragment2.getViewModel().getEpisodeDetailState().getValue().getEpisodeId();
                }
                // Unlike kind 0, this branch neither marks the episode loading nor cancels a load
                // job before requesting the detail.
                detailVm.getEpisodeDetail(episodeId2);

                AnalyticsEvents.trackErrorHandling(fragment2.getAnalytics());
                break;
        }
    }
}
