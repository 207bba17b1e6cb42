/*
 * A scroll callback for BaseChannelArchiveFragment that pages in more episodes through its view
 * model, passing the adapter's current item count.
 */
package co.cytadex.television.presentation.fragments.channelarchive;


// Requests the next page of episodes once the list is scrolled close to its end.
// Returns false when that point is reached, true otherwise.
public final class ArchiveVisibilityCheck implements kotlin.jvm.functions.Function4 {
    public final BaseChannelArchiveFragment fragment;

    public ArchiveVisibilityCheck(BaseChannelArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        boolean scrollingUp = (Boolean) p0;
        int firstVisible = (Integer) p1;
        int totalItems = (Integer) p2;
        int visibleCount = (Integer) p3;

        boolean shouldSkip;
        // Near the end means the last visible position plus six passes the total: with
        // firstVisible 10, visibleCount 5 and totalItems 20, 10 + 5 + 6 = 21 > 20. The first
        // argument must also be true.
        if (scrollingUp && firstVisible + visibleCount + 6 > totalItems) {
            BaseChannelArchiveViewModel vm = fragment.getViewModel();
            // No request is made once the last page has arrived or while a load is running, so
            // repeated scroll events do not stack requests.
            if (!vm.getPageState().getValue().isLasted()
                    && !vm.getPageState().getValue().isLoading()) {
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = fragment.getEpisodeAdapter();
                if (adapter != null) {
                    vm.getChannelEpisodesByDate(null, null, adapter.getItemCount());
                }
            }
            // false is returned whenever the threshold is met, even if no request was sent.
            shouldSkip = false;
        } else {
            shouldSkip = true;
        }
        return Boolean.valueOf(shouldSkip);
    }
}
